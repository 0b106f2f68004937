/*
 * Robolectric tests for the native bridge of AddressWebViewActivity. JSON messages passed to
 * onNativeCalled set or clear the chosen location. The page then shows a loading text while
 * restaurants sync for that point, and opens RestaurantListActivity once the sync is done. A
 * failed sync shows a Cancel and Retry dialog. setUp saves a current device position that the
 * messages either replace or fall back to, and lastRequest reads the newest request the API
 * recorded.
 */
package com.brivolio.nicoles.page.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivolio.nicoles.AppTestSupport;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.data.LocationDataHandler;
import com.brivolio.nicoles.page.RestaurantListActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressWebViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This handler is shared by both tests. setUp saves a current position into it, so clearing
     * the selection has a position to return to.
     */
    private final LocationDataHandler location = LocationDataHandler.Companion.instance(app);

    @Before
    public void setUp() {
        AppTestSupport.reset();
        location.saveCurrent(new LatLng(44.4268, 26.1025));
    }

    private static String lastRequest() {
        List<String> requests = AppTestSupport.API.requests();
        return requests.get(requests.size() - 1);
    }

    /**
     * The page must start the list screen and finish itself, not merely start the list.
     */
    private static void waitForList(AddressWebViewActivity page) {
        AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RestaurantListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void locationSetSavesItSyncsWhileLoadingThenOpensTheList() {
        AddressWebViewActivity page = Robolectric.buildActivity(AddressWebViewActivity.class).setup().get();
        // A cut-off JSON string and a bare action name come first. The page must survive both, and
        // only the full locationSet message stores the new point.
        page.getWebViewInterface().onNativeCalled("{\"action\":");
        page.getWebViewInterface().onNativeCalled("locationSet");
        page.getWebViewInterface().onNativeCalled(
                "{\"action\":\"locationSet\",\"location\":{\"latitude\":44.4355,\"longitude\":26.097}}");

        assertEquals(44.4355, location.getLocation().latitude, 1e-4);
        assertEquals(26.097, location.getLocation().longitude, 1e-4);
        TextView loading = page.findViewById(R.id.baseWebViewLoadingText);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("Finding restaurants...", loading.getText().toString());
        // While the sync runs, the web view is hidden and the loading text is shown in its place.
        assertEquals(View.GONE, page.findViewById(R.id.baseWebView).getVisibility());
        waitForList(page);
        // The prefix match checks only the first three decimals of the latitude sent, 44.435 for
        // 44.4355. The request itself is the failure message.
        assertTrue(lastRequest(), lastRequest().startsWith("GET /api/restaurant/?lat=44.435"));
    }

    @Test
    public void allLocationsRemovedClearsTheSelectionAndAFailedSyncOffersCancelAndRetry() {
        location.saveSelected(new LatLng(44.4355, 26.097));
        AppTestSupport.API.failPath("restaurant/");
        AddressWebViewActivity page = Robolectric.buildActivity(AddressWebViewActivity.class).setup().get();
        page.getWebViewInterface().onNativeCalled("{\"action\":\"allLocationsRemoved\"}");

        // Removing all locations drops the selected point, so the location falls back to the
        // current position saved in setUp.
        assertEquals(44.4268, location.getLocation().latitude, 1e-4);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog the OK view reads Cancel and the cancel view reads Retry, so the retry
        // tap below goes to the cancel view.
        TextView cancel = dialog.findViewById(R.id.button_dialog_ok);
        TextView retry = dialog.findViewById(R.id.button_dialog_cancel);
        assertEquals("Cancel", cancel.getText().toString());
        assertEquals("Retry", retry.getText().toString());
        assertTrue(lastRequest(), lastRequest().startsWith("GET /api/restaurant/?lat=44.426"));

        // failPath(null) lets requests succeed again, so the retried sync completes and the list
        // opens.
        AppTestSupport.API.failPath(null);
        retry.performClick();
        waitForList(page);
    }
}
