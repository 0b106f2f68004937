// Stand-in for Google Maps Android API: not the real library; makes marker icons from drawable resource ids.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    /**
     * Needs no MapsInitializer call here, unlike the real factory, which throws if Maps is not
     * initialized.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
