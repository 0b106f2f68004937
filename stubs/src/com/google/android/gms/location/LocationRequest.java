// Stand-in for Google Play services (location): not the real library; the priority and interval of location updates.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = 102;
    long interval = 3600000L;

    private LocationRequest() {}

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * No check here; the real one rejects negative intervals.
     */
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }
}
