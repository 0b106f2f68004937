// Stand-in for Google Play services (location): not the real library; the last location is the freshest one LocationManager knows.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location freshest = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (freshest == null || location.getTime() > freshest.getTime())) freshest = location;
        }
        final Location result = freshest;
        return new Task<Location>() {
            @Override
            public Location getResult() {
                return result;
            }

            @Override
            public boolean isSuccessful() {
                // This stub always succeeds and gives null when neither provider has a fix; the
                // real task can fail.
                return true;
            }

            @Override
            public Task<Location> addOnCompleteListener(OnCompleteListener<Location> listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
                return this;
            }
        };
    }
}
