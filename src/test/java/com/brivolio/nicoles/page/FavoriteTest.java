/*
 * Exercises the favourite screen on data loaded by AppTestSupport.syncRestaurants. The first test
 * checks the map marker and camera, the detail fields, the opening-hours rows, the sliding panel
 * that swaps the bottom bar for the action row, and removal through a confirm dialog. Helpers read
 * hours as "days | hours;" text, drag with synthetic touch events, pick a choice by its shown name
 * and confirm removal, each idling the main looper so posted UI work finishes before assertions.
 * The second test opens the screen from the list's drawer, cycles through three restaurants, and
 * hands the last one back to the list, which loads its ordering page.
 */
package com.brivolio.nicoles.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivolio.nicoles.AppTestSupport;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RestaurantsDataHandler data;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        // chooseFavorite below expects four choices, the restaurants this sync stores.
        AppTestSupport.syncRestaurants();
        data = RestaurantsDataHandler.Companion.getInstance(app);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of an opening-hours group, as "days | hours". */
    private static String rows(Activity activity, int id) {
        ViewGroup group = activity.findViewById(id);
        StringBuilder out = new StringBuilder();
        // Each child must be a ViewGroup holding two TextViews, days first and hours second; any
        // other child type throws a ClassCastException.
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) group.getChildAt(i);
            out.append(((TextView) row.getChildAt(0)).getText()).append(" | ")
                    .append(((TextView) row.getChildAt(1)).getText()).append(';');
        }
        return out.toString();
    }

    private static void drag(View view, float fromY, float toY) {
        // The event sequence is down, a 40 px move toward the target, a move to toY, then up, 50
        // ms apart. signum gives +1 or -1, so dragging from 300 to 10 moves to 260 first, then to
        // 10.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, fromY + Math.signum(toY - fromY) * 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, toY, 0));
        // Runs what the touch handling posted, such as panel state changes, before the caller
        // checks visibility.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseFavorite(FavoriteActivity favorite, String name) {
        favorite.findViewById(R.id.text_view_add_restaurant).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.chooseFavoriteRecyclerView);
        // Only rows laid out as children are scanned below, so the wanted name must be among the
        // visible rows.
        assertEquals(4, choices.getAdapter().getItemCount());
        for (int i = 0; i < choices.getChildCount(); i++) {
            View row = choices.getChildAt(i);
            // contentEquals compares against the CharSequence directly, so styled text needs no
            // conversion.
            if (name.contentEquals(((TextView) row.findViewById(R.id.itemChooseFavoriteName)).getText())) row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void removeFavorite(FavoriteActivity favorite) {
        ((ViewGroup) favorite.findViewById(R.id.view_bottom_actions)).getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Remove favorite?", ((TextView) confirm.findViewById(R.id.text_view_dialog_title)).getText().toString());
        confirm.findViewById(R.id.text_view_dialog_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouriteShowsMarkerDetailsAndHoursSlidesAndIsRemoved() {
        // The favourite is set before the screen is built, so the screen opens showing restaurant
        // 3.
        data.setFavoriteRestaurant(data.getRestaurantById(3));
        FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        GoogleMap map = AppTestSupport.mapOf(favorite, R.id.map_favorite);
        Marker marker = map.getMarkers().get(0);
        assertEquals("Lotus Noodle Bar", marker.getTitle());
        assertEquals(44.4190, marker.getPosition().latitude, 1e-6);
        // The screen opens the marker's info window and centres the camera on the marker.
        assertTrue(marker.isInfoWindowShown());
        assertEquals(44.4190, map.getCameraPosition().target.latitude, 1e-6);

        assertEquals(View.GONE, favorite.findViewById(R.id.layout_empty).getVisibility());
        assertEquals("Calea Lunii 7, Portavera", text(favorite, R.id.text_view_restaurant_address));
        assertEquals("Asian, Noodles", text(favorite, R.id.text_view_cuisine));
        assertEquals("https://lotus.example", text(favorite, R.id.text_view_restaurant_website));
        assertEquals("+40 21 555 0303", text(favorite, R.id.text_view_restaurant_phone));
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.image_view_delivery).getVisibility());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.image_view_pickup).getVisibility());
        // Hours equal every day show as a single Monday - Sunday row; the second test shows a
        // split into weekday and weekend rows.
        assertEquals("Monday - Sunday | 09:00 - 23:00;", rows(favorite, R.id.layout_info_open_hours));
        assertEquals("Monday - Sunday | 11:00 - 21:30;", rows(favorite, R.id.layout_info_open_hours_delivery));
        assertEquals("Monday - Sunday | 09:00 - 22:30;", rows(favorite, R.id.layout_info_open_hours_pickup));

        View panel = favorite.findViewById(R.id.sliding_layout);
        View actions = favorite.findViewById(R.id.view_bottom_actions);
        assertEquals(View.GONE, actions.getVisibility());
        View bar = favorite.findViewById(R.id.view_bottom_button);
        // Dragging from just inside the top of the info layout up to y=10 expands the panel,
        // showing the action row and hiding the bottom bar; dragging back near the panel's bottom
        // reverses both.
        drag(panel, favorite.findViewById(R.id.layout_restaurant_info).getTop() + 2, 10);
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        drag(panel, favorite.findViewById(R.id.layout_restaurant_info).getTop() + 5, panel.getHeight() - 5);
        assertEquals(View.GONE, actions.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());

        removeFavorite(favorite);
        assertNull(data.getFavoriteRestaurant());
        // With no favourite, the id reads -1.
        assertEquals(-1L, data.getFavoriteRestaurantId());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.text_view_add_restaurant).getVisibility());
        // the empty layer covers the panel: a drag from its bar reaches neither the panel nor View
        int[] barInWindow = new int[2];
        // Window coordinates are needed because the next drag is dispatched to the decor view
        // rather than to the panel.
        bar.getLocationInWindow(barInWindow);
        drag(favorite.getWindow().getDecorView(), barInWindow[1] + 2, 10);
        assertEquals(View.GONE, actions.getVisibility());
        assertFalse(favorite.isFinishing());
    }

    @Test
    public void addedFavouriteIsShownAndViewingItOpensItsOrderingPage() {
        // The list screen is built first so the favourite intent comes from its drawer entry and
        // the list can later take the result.
        RestaurantListActivity list = Robolectric.buildActivity(RestaurantListActivity.class).setup().get();
        list.findViewById(R.id.layout_settings_favorite).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.layout_empty).getVisibility());

        // Choosing, removing and choosing again checks that the screen refreshes to a replacement
        // favourite.
        chooseFavorite(favorite, "Lotus Noodle Bar");
        removeFavorite(favorite);
        chooseFavorite(favorite, "Harbor Grill");

        assertEquals(2L, data.getFavoriteRestaurantId());
        List<Marker> markers = AppTestSupport.mapOf(favorite, R.id.map_favorite).getMarkers();
        // Switching favourites leaves one marker, so the previous restaurant's marker is not kept.
        assertEquals(1, markers.size());
        assertEquals("Harbor Grill", markers.get(0).getTitle());
        assertEquals("Bulevardul Marii 40, Portavera", text(favorite, R.id.text_view_restaurant_address));
        assertEquals("Monday - Friday | 11:00 - 22:00;Saturday - Sunday | 10:00 - 23:00;", rows(favorite, R.id.layout_info_open_hours));
        // For this restaurant the delivery icon and both the delivery and pickup info sections are
        // hidden.
        assertEquals(View.GONE, favorite.findViewById(R.id.image_view_delivery).getVisibility());
        assertEquals(View.GONE, favorite.findViewById(R.id.layout_info_delivery).getVisibility());
        assertEquals(View.GONE, favorite.findViewById(R.id.layout_info_pickup).getVisibility());

        removeFavorite(favorite);
        chooseFavorite(favorite, "Aurora Pizzeria");
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.image_view_delivery).getVisibility());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.image_view_pickup).getVisibility());

        // Viewing the restaurant finishes the screen with
        // FAVORITE_ACTIVITY_RESULT_GO_TO_RESTAURANT and stores it as the selected restaurant.
        favorite.findViewById(R.id.text_view_view_restaurant).performClick();
        assertTrue(favorite.isFinishing());
        assertEquals(RestaurantListActivity.FAVORITE_ACTIVITY_RESULT_GO_TO_RESTAURANT, shadowOf(favorite).getResultCode());
        assertEquals("Aurora Pizzeria", data.getSelectedRestaurant().name);
        // Robolectric does not deliver results between built activities, so the favourite screen's
        // result code is handed to the list with the intent that opened it.
        shadowOf(list).receiveResult(open, shadowOf(favorite).getResultCode(), null);
        String url = shadowOf((WebView) list.findViewById(R.id.web_view_content)).getLastLoadedUrl();
        // Only the prefix up to language_code= is checked; the language value that follows is not.
        assertTrue(url, url.startsWith("https://ordering.example/menu?uid=rst-aurora-0001&language_code="));
    }
}
