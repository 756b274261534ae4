package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/** Stand-in for Google Maps' GoogleMap: it shows the info window in the MapView. */
public class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;
    private boolean myLocationEnabled;
    private CameraPosition cameraPosition;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only stores the flag; Google Maps throws SecurityException here when location permission is
     * not granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(this);
    }

    /**
     * Drops only the info window; Google Maps' clear also removes all markers and overlays.
     */
    public void clear() {
        mapView.removeView(infoWindow);
        infoWindow = null;
    }

    public void moveCamera(CameraPosition update) {
        cameraPosition = update;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void showInfoWindow(Marker marker) {
        clear();
        infoWindow = infoWindowAdapter.getInfoWindow(marker);
        if (infoWindow == null) {
            infoWindow = infoWindowAdapter.getInfoContents(marker);
        }
        if (infoWindow != null) {
            mapView.addView(infoWindow);
        }
    }
}
