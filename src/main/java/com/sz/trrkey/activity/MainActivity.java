/*
 * Builds the UI in code: a FragmentTabHost is the content view, the location and settings
 * fragments are its tabs, and both location permissions are then requested. Tab tags double as
 * fragment tags, which the test uses to find them.
 */
package com.sz.trrkey.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

import com.sz.trrkey.R;
import com.sz.trrkey.fragment.LocationGoogleFragment;
import com.sz.trrkey.fragment.SettingFragment;

/** The start: the Location and Settings tabs. FragmentTabHost detaches and attaches their fragments. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTabHost tabHost = new FragmentTabHost(this);
        setContentView(tabHost);
        // setup must come before addTab; since the new host has no children, it builds the tab
        // strip and the realtabcontent container itself.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.addTab(tabHost.newTabSpec("location").setIndicator(getString(R.string.tab_name_location)),
                LocationGoogleFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("setting").setIndicator(getString(R.string.tab_name_setting)),
                SettingFragment.class, null);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }
}
