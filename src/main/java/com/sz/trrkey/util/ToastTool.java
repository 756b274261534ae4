/*
 * Shows toasts on the application context, so no Activity is needed but the application must
 * already be created; the two methods differ only in duration.
 */
package com.sz.trrkey.util;

import android.widget.Toast;

import com.sz.trrkey.ForYouApplication;

public class ToastTool {

    public static void showShortToast(String text) {
        Toast.makeText(ForYouApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(ForYouApplication.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
