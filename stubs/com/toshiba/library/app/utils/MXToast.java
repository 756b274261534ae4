package com.toshiba.library.app.utils;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the outside library's MXToast: a short toast of a string resource. */
public class MXToast {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void tip(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
