// Stand-in for Google Play services (location): not the real library; forwards LocationManager updates from the GPS and network providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Map<LocationListener, Forwarder> active = new HashMap<>();

    FusedLocationProviderApi() {}

    // A new request for the same listener replaces the old one; updates stop once the client is disconnected.
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        // No connection check is made here, unlike the real API, which throws
        // IllegalStateException when the client is not yet connected.
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Forwarder old = active.remove(listener);
        if (old != null) old.manager.removeUpdates(old);
        Forwarder forwarder = new Forwarder(client, manager, listener);
        active.put(listener, forwarder);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Only high-accuracy requests use GPS, and any other priority listens to the network
            // provider alone; a provider that is disabled at this moment is never picked up later.
            boolean wanted = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                    || !LocationManager.GPS_PROVIDER.equals(provider);
            if (wanted && manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, request.interval, 0f, forwarder, Looper.getMainLooper());
            }
        }
    }

    private final class Forwarder implements android.location.LocationListener {
        final GoogleApiClient client;
        final LocationManager manager;
        final LocationListener target;

        Forwarder(GoogleApiClient client, LocationManager manager, LocationListener target) {
            this.client = client;
            this.manager = manager;
            this.target = target;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (client.isConnected()) {
                target.onLocationChanged(location);
            } else {
                manager.removeUpdates(this);
                if (active.get(target) == this) active.remove(target);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    }
}
