// Stand-in for Google Maps Android API: not the real library; remembers which map controls are enabled.
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * Starts disabled here; the real map shows zoom controls by default.
     */
    private boolean zoomControlsEnabled;
    private boolean mapToolbarEnabled = true;

    UiSettings() {}

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
