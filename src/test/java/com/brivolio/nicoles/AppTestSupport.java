/*
 * Shared support for the Robolectric tests. A single OrderingApiServer serves stubs/api-data.json.
 * It starts when this class loads, and its URL goes into the api.base.url system property. The
 * helpers then reset the app singletons and server settings, grant a fixed device location, drive
 * the main looper until a condition holds, sync restaurants and wait for the success broadcast,
 * and fetch a MapFragment's map.
 */
package com.brivolio.nicoles;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.brivolio.nicoles.data.LocationDataHandler;
import com.brivolio.nicoles.data.RestaurantStatusListHandler;
import com.brivolio.nicoles.data.RestaurantsApiHandler;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.brivolio.nicoles.events.EventMng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.api.OrderingApiServer;

/**
 * Starts the API stand-in once for all tests and points the app at it.
 */
public final class AppTestSupport {
    /**
     * The data path is resolved against the working directory of the test run.
     */
    public static final OrderingApiServer API = new OrderingApiServer(Paths.get("stubs/api-data.json"));

    static {
        // The property is set only when this class loads. A test must therefore touch
        // AppTestSupport, as calling reset does, before the app reads the URL.
        System.setProperty("api.base.url", API.start());
    }

    private AppTestSupport() {
    }

    /** The app's singletons outlive Robolectric's application of one test: drop them. */
    public static void reset() {
        // Nulls these static fields by reflection. A renamed field makes setStatic throw
        // IllegalStateException, so a test fails early instead of sharing state.
        setStatic(RestaurantsDataHandler.class, "instance");
        setStatic(RestaurantStatusListHandler.class, "cachedInstance");
        setStatic(EventMng.class, "mInstance");
        // Also puts the server back to a minimum client version of 10000 with no failing path, so
        // one test's server settings do not reach the next.
        API.setMinClientVersion(10000);
        API.failPath(null);
    }

    private static void setStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A null target object makes set write the static field.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device knows where it is: location permission granted, GPS on, a last known location. */
    public static void giveLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location, turns the GPS provider on and stores a last known GPS fix stamped
        // with the current time. Code that asks LocationManager for the last GPS location gets
        // these coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Runs the main looper until the condition holds, while the app's network threads work. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 seconds with an AssertionError.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // idle runs every task queued on the main looper, including results the network
            // threads have posted back. The 20 ms pause between rounds gives those threads time to
            // work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Saves the city-centre location and syncs the restaurants from the API stand-in, as the scan does. */
    public static void syncRestaurants() {
        Application app = RuntimeEnvironment.getApplication();
        LocationDataHandler.Companion.instance(app).saveCurrent(new LatLng(44.4268, 26.1025));
        // A one-element array, so the anonymous receiver can set the flag.
        boolean[] synced = {false};
        // Registered before the sync starts, so the success broadcast cannot arrive unheard. The
        // filter matches only the GET_RESTAURANTS_SUCCESS action.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                synced[0] = true;
            }
        }, new IntentFilter("GET_RESTAURANTS_SUCCESS"), Context.RECEIVER_NOT_EXPORTED);
        RestaurantsApiHandler.Companion.getInstance().sync(app);
        // Returns once the success broadcast arrives. A sync that never succeeds fails through
        // waitFor's 30-second limit.
        waitFor(() -> synced[0]);
    }

    /** The map of an activity's MapFragment, once the fragment has handed it over. */
    public static GoogleMap mapOf(Activity activity, int mapFragmentId) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(mapFragmentId)).getMapAsync(m -> map[0] = m);
        // Runs the queued main-looper tasks once. If the fragment has not handed over its map by
        // then, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }
}
