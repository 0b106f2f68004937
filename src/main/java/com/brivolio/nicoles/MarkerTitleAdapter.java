/*
 * Builds the info window for a map marker: the map keeps its own window frame, and only the inside
 * is replaced by the marker_title layout holding the marker's title.
 */
package com.brivolio.nicoles;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Shows a marker's title in the marker_title layout.
 */
public class MarkerTitleAdapter implements GoogleMap.InfoWindowAdapter {
    private final LayoutInflater mInflater;

    public MarkerTitleAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map draw its default frame and then ask getInfoContents for the
        // inside.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = mInflater.inflate(R.layout.marker_title, null);
        ((TextView) view.findViewById(R.id.title)).setText(marker.getTitle());
        return view;
    }
}
