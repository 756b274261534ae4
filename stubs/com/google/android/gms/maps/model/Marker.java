package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** Stand-in for Google Maps: a marker on a GoogleMap, which can show its info window. */
public final class Marker {
    private final GoogleMap map;

    public Marker(GoogleMap map) {
        this.map = map;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
