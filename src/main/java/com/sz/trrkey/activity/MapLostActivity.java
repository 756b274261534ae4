/*
 * Shows the shared top bar with the lost-map title and nothing else; the location tab's lost-map
 * row starts it, as the test checks.
 */
package com.sz.trrkey.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sz.trrkey.R;

/** The lost-map screen. */
public class MapLostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topbar);
        ((TextView) findViewById(R.id.topbar_title)).setText(R.string.map_lost);
    }
}
