/*
 * Runs the app under a runner that loads a separately built resource archive, so the application
 * reports the white-label package name, then checks the white-label start-up path end to end. The
 * test opens the scan screen, saves a current location and starts a restaurant sync. It then waits
 * for the scan screen to launch the list screen and checks three things: the requests the test API
 * logged, the company and restaurants the data handlers stored, and which drawer entries a freshly
 * built list screen hides. AppTestSupport.reset runs before the test because the handlers used
 * here are fetched through getInstance and hold state.
 */
package com.brivolio.nicoles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivolio.nicoles.data.LocationDataHandler;
import com.brivolio.nicoles.data.RestaurantsApiHandler;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.brivolio.nicoles.page.RestaurantListActivity;
import com.brivolio.nicoles.page.ScanActivity;
import com.google.android.gms.maps.model.LatLng;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as a white-label build: its resource table made with the package name com.brivolio.nicoles.wl. */
@RunWith(WhiteLabelTest.WhiteLabelRunner.class)
public class WhiteLabelTest {
    /**
     * Tells Robolectric to read resources from the white-label archive instead of the default one;
     * every other build property is kept.
     */
    public static class WhiteLabelRunner extends RobolectricTestRunner {
        public WhiteLabelRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Properties getBuildSystemApiProperties() {
            Properties properties = new Properties();
            // Start from the build system's own properties so only the resource archive entry is
            // overridden below.
            properties.putAll(super.getBuildSystemApiProperties());
            // A relative path, so it resolves against the directory the tests run from, and the
            // archive must already be built there; if the default resources load instead, the
            // package check in the test fails first.
            properties.setProperty("android_resource_apk", "target/app-wl.ap_");
            return properties;
        }
    }

    /**
     * JUnit builds a new instance per test method, so this is read again for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void syncLoadsTheCompanyAndOnlyItsSubscribedRestaurantsAndTheScreensChange() {
        // Confirms the runner's resource swap took effect before any screen is checked.
        assertEquals("com.brivolio.nicoles.wl", app.getPackageName());
        Intent start = new Intent(app, ScanActivity.class).putExtra("STARTED_FROM_TEST_ONLY", true);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, start).setup().get();
        assertEquals("ORDER FROM THE RESTAURANT YOU LOVE", ((TextView) scan.findViewById(R.id.text_view_enjoy)).getText().toString());
        // In the white-label build the first headline carries the text and the second headline
        // line is hidden.
        assertEquals(View.GONE, scan.findViewById(R.id.text_view_rest_you_love).getVisibility());

        LocationDataHandler.Companion.instance(app).saveCurrent(new LatLng(44.4268, 26.1025));
        RestaurantsApiHandler.Companion.getInstance().sync(app);
        // The sync ends asynchronously, so this waits until the scan screen has queued a next
        // activity; peek leaves the intent queued so getNextStartedActivity below can still read
        // it.
        AppTestSupport.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        // no favourite choice: straight to the list
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(RestaurantListActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());

        // The log is URL-decoded so the bracketed id list can be matched as plain text; brackets
        // would otherwise appear percent-encoded.
        String requests = URLDecoder.decode(AppTestSupport.API.requests().toString(), StandardCharsets.UTF_8);
        assertTrue(requests, requests.contains("GET /api/white_label/init?bundle_id=com.brivolio.nicoles.wl -> 200"));
        // Only ids 1 and 3 are requested, the restaurants the company from the init call
        // subscribes to.
        assertTrue(requests, requests.contains("&ids=[1,3] -> 200"));
        assertEquals(77, WLRestaurantMng.getInstance(app).GetWLRestaurantsData().GetCompanyId());
        RestaurantsDataHandler data = RestaurantsDataHandler.Companion.getInstance(app);
        assertEquals(2, data.getRestaurants().size());
        // The restaurant that sorts first in the stored list is also recorded as the white-label
        // first restaurant.
        assertEquals(data.getRestaurants().get(0).uid, data.getWlaFirstRestaurantUid());

        // Built after the sync so its drawer reflects the white-label data: favourite and feedback
        // are hidden while languages stays visible.
        RestaurantListActivity list = Robolectric.buildActivity(RestaurantListActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.layout_settings_favorite).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.layout_settings_feedback).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_settings_languages).getVisibility());
    }
}
