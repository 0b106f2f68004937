/*
 * Checks the ordering rules for restaurant lists. RestaurantsComparator ranks restaurants using
 * the favourite, the opening status held by RestaurantStatusListHandler, the order-later flag and
 * the review value. RestaurantsDataHandler keeps a favourite at the front of its stored list
 * across edits and re-saves. Restaurants are built from JSON with Gson so only the fields these
 * rules read are set, and ids are single digits so an order reads as a digit string.
 */
package com.brivolio.nicoles.data;

import static org.junit.Assert.assertEquals;

import com.brivolio.nicoles.AppTestSupport;
import com.brivolio.nicoles.restaurant.RestaurantDB;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestaurantsRulesTest {
    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /**
     * Every restaurant built here has order_later true unless a test clears hasOrderLater
     * afterwards; uid is "rst-" plus the id.
     */
    private static RestaurantDB restaurant(long id, String brivolio) {
        return new Gson().fromJson(String.format("{\"id\":%d,\"uid\":\"rst-%d\",\"brivolio\":\"%s\",\"has_delivery\":true,"
                + "\"has_pickup\":false,\"order_later\":true,\"has_reservation\":false,\"has_preserve\":false}", id, id, brivolio), RestaurantDB.class);
    }

    /**
     * Concatenates ids with no separator, which stays unambiguous only because every id used here
     * is one digit.
     */
    private static String ids(List<RestaurantDB> restaurants) {
        StringBuilder out = new StringBuilder();
        for (RestaurantDB r : restaurants) out.append(r.id);
        return out.toString();
    }

    @Test
    public void favouriteComesFirstThenOpenPreOrderClosedAndInReview() {
        RestaurantStatusListHandler statuses = new RestaurantStatusListHandler();
        String open = "{\"opening_status\":{\"delivery\":{\"open\":true}}}";
        String closed = "{\"opening_status\":{\"delivery\":{\"open\":false}}}";
        // Statuses are keyed by id: 2 and 5 are open for delivery, and 1, 3 and 4 are closed.
        statuses.updateRestaurantStatusList("{\"1\":" + closed + ",\"2\":" + open + ",\"3\":" + closed
                + ",\"4\":" + closed + ",\"5\":" + open + "}");
        RestaurantDB closedOne = restaurant(4, "YES");
        closedOne.hasOrderLater = false;
        List<RestaurantDB> list = new ArrayList<>(Arrays.asList(restaurant(5, "REVIEW"), closedOne,
                restaurant(3, "YES"), restaurant(2, "YES"), restaurant(1, "YES")));
        // Index 4 is restaurant 1, the last item of the unsorted list.
        RestaurantDB favourite = list.get(4);

        // Trace for 12345: 1 comes first as favourite although closed, then 2 because it is open.
        // Next is 3, closed but with order-later, then 4, closed with order-later cleared. Last is
        // 5, open but in REVIEW, so review outranks opening status.
        list.sort(new RestaurantsComparator(statuses, favourite));
        assertEquals("12345", ids(list));
        // With no favourite, 2 leads; 1 and 3 rank equal under the rules, and List.sort is stable,
        // so they keep their previous order.
        list.sort(new RestaurantsComparator(statuses, null));
        assertEquals("21345", ids(list));
        // one with no status yet sorts as closed, between the open one and the one in review
        list = new ArrayList<>(Arrays.asList(restaurant(6, "YES"), restaurant(5, "REVIEW"), restaurant(2, "YES")));
        list.sort(new RestaurantsComparator(statuses, null));
        // 6 has order-later set like 3, yet still sorts after the open 2 and before 5.
        assertEquals("265", ids(list));
    }

    @Test
    public void aFavouriteMissingFromTheSyncedListIsKeptFirst() {
        RestaurantsDataHandler data = RestaurantsDataHandler.Companion.getInstance(RuntimeEnvironment.getApplication());
        data.saveRestaurantsList(Arrays.asList(restaurant(1, "YES"), restaurant(2, "YES")));
        assertEquals("12", ids(data.getRestaurants()));

        // A favourite absent from the synced list is put in front of it, giving 9, 1, 2.
        data.addFavoriteRestaurant(restaurant(9, "YES"));
        assertEquals("912", ids(data.getRestaurants()));

        // Choosing 2 moves it first and drops 9, which was in the list only as the previous
        // favourite.
        data.setFavoriteRestaurant(data.getRestaurantById(2));
        assertEquals("21", ids(data.getRestaurants()));
        // Re-saving the same synced list keeps the chosen favourite id.
        data.saveRestaurantsList(Arrays.asList(restaurant(1, "YES"), restaurant(2, "YES")));
        assertEquals(2L, data.getFavoriteRestaurant().id);
    }
}
