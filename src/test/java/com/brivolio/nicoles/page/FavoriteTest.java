package com.brivolio.nicoles.page;

import static org.junit.Assert.assertEquals;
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
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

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
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) group.getChildAt(i);
            out.append(((TextView) row.getChildAt(0)).getText()).append(" | ")
                    .append(((TextView) row.getChildAt(1)).getText()).append(';');
        }
        return out.toString();
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, fromY + Math.signum(toY - fromY) * 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouriteShowsMarkerDetailsAndHoursSlidesAndIsRemoved() {
        data.setFavoriteRestaurant(data.getRestaurantById(3));
        FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) favorite.getFragmentManager().findFragmentById(R.id.map_favorite)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        Marker marker = map[0].getMarkers().get(0);
        assertEquals("Lotus Noodle Bar", marker.getTitle());
        assertEquals(44.4190, marker.getPosition().latitude, 1e-6);
        assertTrue(marker.isInfoWindowShown());
        assertEquals(44.4190, map[0].getCameraPosition().target.latitude, 1e-6);

        assertEquals(View.GONE, favorite.findViewById(R.id.layout_empty).getVisibility());
        assertEquals("Calea Lunii 7, Portavera", text(favorite, R.id.text_view_restaurant_address));
        assertEquals("Asian, Noodles", text(favorite, R.id.text_view_cuisine));
        assertEquals("https://lotus.example", text(favorite, R.id.text_view_restaurant_website));
        assertEquals("+40 21 555 0303", text(favorite, R.id.text_view_restaurant_phone));
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.image_view_delivery).getVisibility());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.image_view_pickup).getVisibility());
        assertEquals("Monday - Sunday | 09:00 - 23:00;", rows(favorite, R.id.layout_info_open_hours));
        assertEquals("Monday - Sunday | 11:00 - 21:30;", rows(favorite, R.id.layout_info_open_hours_delivery));
        assertEquals("Monday - Sunday | 09:00 - 22:30;", rows(favorite, R.id.layout_info_open_hours_pickup));

        View panel = favorite.findViewById(R.id.sliding_layout);
        View actions = favorite.findViewById(R.id.view_bottom_actions);
        assertEquals(View.GONE, actions.getVisibility());
        drag(panel, panel.getHeight() - 5, 10);
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertEquals(View.GONE, favorite.findViewById(R.id.view_bottom_button).getVisibility());
        drag(panel, favorite.findViewById(R.id.layout_restaurant_info).getTop() + 5, panel.getHeight() - 5);
        assertEquals(View.GONE, actions.getVisibility());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.view_bottom_button).getVisibility());

        ((ViewGroup) actions).getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Remove favorite?", ((TextView) confirm.findViewById(R.id.text_view_dialog_title)).getText().toString());
        confirm.findViewById(R.id.text_view_dialog_remove).performClick();
        assertNull(data.getFavoriteRestaurant());
        assertEquals(-1L, data.getFavoriteRestaurantId());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.text_view_add_restaurant).getVisibility());
    }

    @Test
    public void addedFavouriteIsShownAndViewingItOpensItsOrderingPage() {
        RestaurantListActivity list = Robolectric.buildActivity(RestaurantListActivity.class).setup().get();
        list.findViewById(R.id.layout_settings_favorite).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.layout_empty).getVisibility());

        favorite.findViewById(R.id.text_view_add_restaurant).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView choices = choose.findViewById(R.id.chooseFavoriteRecyclerView);
        assertEquals(4, choices.getAdapter().getItemCount());
        View harbor = null;
        for (int i = 0; i < choices.getChildCount(); i++) {
            View row = choices.getChildAt(i);
            if ("Harbor Grill".contentEquals(((TextView) row.findViewById(R.id.itemChooseFavoriteName)).getText())) harbor = row;
        }
        harbor.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2L, data.getFavoriteRestaurantId());
        assertEquals("Bulevardul Marii 40, Portavera", text(favorite, R.id.text_view_restaurant_address));
        assertEquals("Monday - Friday | 11:00 - 22:00;Saturday - Sunday | 10:00 - 23:00;", rows(favorite, R.id.layout_info_open_hours));
        assertEquals(View.GONE, favorite.findViewById(R.id.image_view_delivery).getVisibility());
        assertEquals(View.GONE, favorite.findViewById(R.id.layout_info_delivery).getVisibility());
        assertEquals(View.GONE, favorite.findViewById(R.id.layout_info_pickup).getVisibility());

        favorite.findViewById(R.id.text_view_view_restaurant).performClick();
        assertTrue(favorite.isFinishing());
        assertEquals(RestaurantListActivity.FAVORITE_ACTIVITY_RESULT_GO_TO_RESTAURANT, shadowOf(favorite).getResultCode());
        assertEquals("Harbor Grill", data.getSelectedRestaurant().name);
        shadowOf(list).receiveResult(open, shadowOf(favorite).getResultCode(), null);
        String url = shadowOf((WebView) list.findViewById(R.id.web_view_content)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://ordering.example/menu?uid=rst-harbor-0002&language_code="));
    }
}
