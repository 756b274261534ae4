/*
 * Turns Play services availability into the value kept in DeviceLocationTable.mapType: SUCCESS
 * gives 1, and any other result, such as SERVICE_MISSING, gives 0.
 */
package com.sz.trrkey.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/** Which map the lost records are shown on: Google's when Play services are there. */
public class MapTypeChecker {
    public static final int MAP_TYPE_GAODE = 0;
    public static final int MAP_TYPE_GOOGLE = 1;

    /**
     * The result is not cached, so installing Play services changes the next result.
     */
    public static int getMapType(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                ? MAP_TYPE_GOOGLE : MAP_TYPE_GAODE;
    }
}
