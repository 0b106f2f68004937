package com.brivolio.nicoles.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivolio.nicoles.AppTestSupport;
import com.brivolio.nicoles.Utils;
import com.brivolio.nicoles.data.LocationDataHandler;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.reset();
        Utils.setHasAcceptedEula(app);
    }

    @Test
    public void scanByDeviceLocationSavesItSyncsAndOpensTheList() {
        Utils.SetUserChoseFavorite(app);
        AppTestSupport.giveLocation(44.4268, 26.1025);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();

        AppTestSupport.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(RestaurantListActivity.class.getName(), next.getComponent().getClassName());
        LatLng saved = LocationDataHandler.Companion.instance(app).getLocation();
        assertEquals(44.4268, saved.latitude, 1e-4);
        assertEquals(26.1025, saved.longitude, 1e-4);
        assertEquals(4, RestaurantsDataHandler.Companion.getInstance(app).getRestaurants().size());
    }
}
