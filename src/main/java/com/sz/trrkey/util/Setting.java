/*
 * Each switch is a boolean under a fixed key in the preferences file called name, and reads as
 * false until first set; the test uses the name TrrKey.
 */
package com.sz.trrkey.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sz.trrkey.ForYouApplication;

/** The alert switches, kept in the app's SharedPreferences under the given name. */
public class Setting {

    private static SharedPreferences preferences(String name) {
        return ForYouApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setWifiRegionAlert(boolean on, String name) {
        // apply updates memory at once and writes to disk later, so a get right after sees the new
        // value.
        preferences(name).edit().putBoolean("wifiRegionAlert", on).apply();
    }

    public static boolean getWifiRegionAlert(String name) {
        return preferences(name).getBoolean("wifiRegionAlert", false);
    }

    public static void setDormancyAlert(boolean on, String name) {
        preferences(name).edit().putBoolean("dormancyAlert", on).apply();
    }

    public static boolean getDormancyAlert(String name) {
        return preferences(name).getBoolean("dormancyAlert", false);
    }
}
