// Stand-in for Google Maps Android API: not the real library; a marker on the map whose info window view comes from the map's adapter.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final String title;
    private final LatLng position;
    private final boolean visible;
    private final GoogleMap.InfoWindowAdapter windows;
    private BitmapDescriptor icon;
    private Object tag;
    private View infoWindow;
    private boolean infoWindowShown;

    // Made by GoogleMap.addMarker; windows forwards to the map's current InfoWindowAdapter.
    public Marker(MarkerOptions options, GoogleMap.InfoWindowAdapter windows) {
        this.title = options.title;
        this.position = options.position;
        this.icon = options.icon;
        this.visible = options.visible;
        this.windows = windows;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    // Stand-in's user-side hook: the marker's current icon, as the user sees its pin.
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        View view = windows.getInfoWindow(this);
        infoWindow = view != null ? view : windows.getInfoContents(this);
        // Stays true, as there is no hideInfoWindow. A null view still counts as shown, where a
        // real marker would use the default window.
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
