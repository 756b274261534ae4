/*
 * Settings tab that shows the app version and two switches, one for the wifi-region alert and one
 * for the dormancy alert. Each switch stores its state through Setting, with the app-name string
 * as the second argument, and announces the change on the default EventBus as UpdateEvent posts.
 * Turning a switch on also opens the matching configuration activity. onResume reads the stored
 * values back into the switches, so returning from those activities shows what was saved. The view
 * is inflated once and cached in rootView.
 */
package com.sz.trrkey.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.sz.trrkey.R;
import com.sz.trrkey.activity.DormancyActivity;
import com.sz.trrkey.activity.WifiRegionActivity;
import com.sz.trrkey.modle.UpdateEvent;
import com.sz.trrkey.util.ActivityUtil;
import com.sz.trrkey.util.Setting;
import com.sz.trrkey.util.ToastTool;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends Fragment {
    View rootView;
    private TextView headTitle;
    private ImageView headLeft;
    private ImageView headRight;
    private LinearLayout more_use;
    private TextView tv_version;
    private SwitchButton sw_wifi;
    private SwitchButton sw_time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and listener setup run only once per fragment instance, and later calls return
        // the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_setting, container, false);
            init(rootView);
            initListener();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void init(View view) {
        headTitle = view.findViewById(R.id.topbar_title);
        headLeft = view.findViewById(R.id.topbar_menu_left);
        headRight = view.findViewById(R.id.topbar_menu_right);
        headTitle.setText(R.string.tab_name_setting);
        more_use = view.findViewById(R.id.ly_more_use);
        tv_version = view.findViewById(R.id.tv_version);
        // Concatenating with an empty string turns the version value into text, so a null value
        // would show as the word null.
        tv_version.setText(ActivityUtil.getVersionName(getContext()) + "");
        sw_wifi = view.findViewById(R.id.switch_more_disturb);
        sw_time = view.findViewById(R.id.switch_more_time);
    }

    private void initListener() {
        more_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastTool.showShortToast("1");
            }
        });
        sw_wifi.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                sw_wifi.setChecked(isChecked);
                // Stored with the same app-name argument that onResume reads back.
                Setting.setWifiRegionAlert(isChecked, getString(R.string.app_name));
                // Posted on every change, whether the switch went on or off.
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.Type.SET_CONFIG_CLOSE));
                if (isChecked) {
                    // Only switching on opens the wifi-region screen. Switching off just stores
                    // the state and posts the event.
                    WifiRegionActivity.startActivity(getContext());
                }
            }
        });

        sw_time.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                sw_time.setChecked(isChecked);
                // Stored with the same app-name argument that onResume reads back.
                Setting.setDormancyAlert(isChecked, getString(R.string.app_name));
                // Posted on every change, before the time-specific event below.
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.Type.SET_CONFIG_CLOSE));
                if (isChecked) {
                    // The time switch also posts SET_TIME_OPEN before opening the dormancy screen.
                    // When it is turned off, it posts SET_TIME_CLOSE instead.
                    EventBus.getDefault().post(new UpdateEvent(UpdateEvent.Type.SET_TIME_OPEN));
                    DormancyActivity.startActivity(getContext());
                } else {
                    EventBus.getDefault().post(new UpdateEvent(UpdateEvent.Type.SET_TIME_CLOSE));
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the switches match values changed in the activities
        // opened from this screen.
        boolean wifiAlert = Setting.getWifiRegionAlert(getString(R.string.app_name));
        sw_wifi.setChecked(wifiAlert);

        boolean time = Setting.getDormancyAlert(getString(R.string.app_name));
        sw_time.setChecked(time);
    }
}
