package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' BitmapDescriptorFactory: a marker image is its resource id. */
public final class BitmapDescriptorFactory {

    public static int fromResource(int resourceId) {
        return resourceId;
    }
}
