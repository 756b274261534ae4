/*
 * Reads this app's version name, giving null if its package can't be found, and starts an activity
 * by class.
 */
package com.sz.trrkey.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ActivityUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void startActivity(Context context, Class<?> activity) {
        // The Intent has no flags, so a non-Activity context would need FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, activity));
    }
}
