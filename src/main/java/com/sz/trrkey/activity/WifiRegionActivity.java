/*
 * Shows only the shared top bar, titled for the Wi-Fi region alert; the static starter opens it
 * through ActivityUtil.
 */
package com.sz.trrkey.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.sz.trrkey.R;
import com.sz.trrkey.util.ActivityUtil;

/** The Wi-Fi region alert screen. */
public class WifiRegionActivity extends Activity {

    /**
     * Started when the settings disturb switch is turned on; turning it off starts nothing.
     */
    public static void startActivity(Context context) {
        ActivityUtil.startActivity(context, WifiRegionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topbar);
        ((TextView) findViewById(R.id.topbar_title)).setText(R.string.wifi_region_alert);
    }
}
