/*
 * Drives the app under Robolectric: each test builds MainActivity, selects a tab, then checks
 * views, toasts, started intents, stored settings and the stubbed map. AsyncTask work runs inline,
 * and the main looper is idled after every tab switch or toggle, so fragment transactions, posted
 * map callbacks and delayed work finish before the assertions. Rows are inserted with raw SQL
 * before start so the location tab reads them when it is created.
 */
package com.sz.trrkey;

import static com.sz.trrkey.modle.UpdateEvent.Type.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.suke.widget.SwitchButton;
import com.sz.trrkey.activity.MainActivity;
import com.sz.trrkey.db.*;
import com.sz.trrkey.modle.UpdateEvent;
import com.sz.trrkey.util.*;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Already set when this object is built, since Robolectric creates the application first.
     */
    private final ForYouApplication app = ForYouApplication.getInstance();
    private final List<UpdateEvent.Type> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FragmentTabHost tabHost;
    private GoogleMap map;

    /**
     * Default POSTING mode delivers on the posting thread, so events land in the list during each
     * toggle.
     */
    @Subscribe
    public void onEvent(UpdateEvent event) {
        events.add(event.getType());
    }

    private void start(int tab) {
        // Any AsyncTask's background work now runs at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Done so that started() later returns only intents the UI starts.
        shadowOf(activity).clearNextStartedActivities(); // the location permission request
        tabHost = (FragmentTabHost) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((MapView) activity.findViewById(R.id.mapView_google)).getMapAsync(googleMap -> map = googleMap);
        showTab(tab);
    }

    private void showTab(int tab) {
        tabHost.setCurrentTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Consumes one recorded intent; the short name is package-relative, for example
        // .activity.DormancyActivity.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    private boolean toggle(int id) {
        SwitchButton button = activity.findViewById(id);
        button.toggle();
        // Advances the clock a second so anything the switch schedules with a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return button.isChecked();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Afterwards getPackageInfo finds the package, which the Play services stub and the
        // navigation click both depend on.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void addRecord(String address, double latitude, int type) throws Exception {
        // Longitude is always 9 and lostTime 0, so ('BB', 22.5, 0) stores location 'BB Road'.
        // Numbers are passed as strings because executeRaw takes String arguments.
        DeviceLocationTableDBUtil.getInstance().getDao().executeRaw("INSERT INTO devicelocationtable (deviceAddress,"
                + " lostLatitude, lostLongitude, lostLocation, lostTime, mapType) VALUES (?, ?, 9, ?, 0, ?)",
                address, "" + latitude, address + " Road", "" + type);
    }

    private void assertCamera(double latitude) {
        assertEquals(latitude, map.getCameraPosition().target.latitude, 0);
        assertEquals(9, map.getCameraPosition().target.longitude, 0);
        assertEquals(15, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void tabsSwitchKeepingEachFragmentsView() {
        start(0);
        Fragment location = activity.getSupportFragmentManager().findFragmentByTag("location");
        Object locationView = location.getView();
        showTab(1);
        Fragment setting = activity.getSupportFragmentManager().findFragmentByTag("setting");
        assertTrue(location.isDetached() && setting.isResumed());
        showTab(0);
        assertTrue(setting.isDetached() && location.isResumed());
        assertSame(locationView, location.getView());
    }

    @Test
    public void settingsHeaderShowsVersionAndMoreUseToasts() {
        start(1);
        assertEquals("Settings", text(R.id.topbar_title));
        assertEquals("1.0", text(R.id.tv_version));
        activity.findViewById(R.id.ly_more_use).performClick();
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alertSwitchesStorePostAndOpenTheirScreensWhenOn() {
        start(1);
        EventBus.getDefault().register(this);
        assertTrue(toggle(R.id.switch_more_disturb) && Setting.getWifiRegionAlert("TrrKey"));
        assertEquals(".activity.WifiRegionActivity", started());
        assertFalse(toggle(R.id.switch_more_disturb) || Setting.getWifiRegionAlert("TrrKey"));
        assertNull(started());
        assertTrue(toggle(R.id.switch_more_time) && Setting.getDormancyAlert("TrrKey"));
        assertEquals(".activity.DormancyActivity", started());
        assertFalse(toggle(R.id.switch_more_time) || Setting.getDormancyAlert("TrrKey"));
        assertNull(started());
        EventBus.getDefault().unregister(this);
        // Every toggle posts SET_CONFIG_CLOSE first; only the time switch follows it with
        // SET_TIME_OPEN or SET_TIME_CLOSE.
        assertEquals(Arrays.asList(SET_CONFIG_CLOSE, SET_CONFIG_CLOSE,
                SET_CONFIG_CLOSE, SET_TIME_OPEN, SET_CONFIG_CLOSE, SET_TIME_CLOSE), events);
    }

    @Test
    public void switchesShowStoredStateAfterRestart() {
        start(1);
        toggle(R.id.switch_more_time);
        // The new activity must read the switch states back from SharedPreferences, which persist
        // across activities within one test.
        controller.pause().stop().destroy();
        start(1);
        assertTrue(((SwitchButton) activity.findViewById(R.id.switch_more_time)).isChecked());
        assertFalse(((SwitchButton) activity.findViewById(R.id.switch_more_disturb)).isChecked());
    }

    @Test
    public void locationHeaderLostMapRowAndMyLocationWithPermission() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        start(0);
        assertTrue(map.isMyLocationEnabled());
        assertEquals("Location", text(R.id.topbar_title));
        activity.findViewById(R.id.ly_maplose).performClick();
        assertEquals(".activity.MapLostActivity", started());
    }

    @Test
    public void showsNewestRecordOfCurrentMapType() throws Exception {
        addRecord("AA", 1.5, MapTypeChecker.MAP_TYPE_GAODE);
        addRecord("BB", 22.5, MapTypeChecker.MAP_TYPE_GAODE);
        // Without the Play services package the map type is Gaode, so the Google record at 40 is
        // skipped and BB, the later Gaode row, is shown.
        addRecord("CC", 40, MapTypeChecker.MAP_TYPE_GOOGLE);
        // Gives BB a name, so the shown record also sets the application's deviceName.
        DeviceTableDBUtil.getInstance().getDao().executeRaw("INSERT INTO devicetable (address, name) VALUES ('BB', 'Keys')");
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        start(0);
        assertCamera(22.5);
        assertEquals("BB Road", text(R.id.tvInfoLocation));
        assertEquals("Keys", app.getDeviceName());
        assertFalse(map.isMyLocationEnabled());
    }

    @Test
    public void recordWithoutDeviceStillMovesCameraAndNavigates() throws Exception {
        addRecord("AA", 1.5, MapTypeChecker.MAP_TYPE_GAODE);
        start(0);
        assertCamera(1.5);
        // No devicetable row matches AA, so deviceName stays null while the camera still moves.
        assertNull(app.getDeviceName());
        activity.findViewById(R.id.ivInfoLocation).performClick();
        // Navigation needs the Google Maps package; until that package is installed, a toast is
        // shown instead.
        assertEquals("No Google map is installed", ShadowToast.getTextOfLatestToast());
        install("com.google.android.apps.maps");
        activity.findViewById(R.id.ivInfoLocation).performClick();
        // The record's 1.5 and 9 become q=1.5,9.0, because the longitude is formatted as a double.
        assertEquals("google.navigation:q=1.5,9.0", shadowOf(activity).getNextStartedActivity().getDataString());
        controller.pause().resume().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noRecordOrFailedQueryShowsTip() throws Exception {
        start(0);
        assertEquals("No record", ShadowToast.getTextOfLatestToast());
        // Makes the next query fail, which must give the same tip as an empty table.
        DeviceLocationTableDBUtil.getInstance().getDao().executeRaw("DROP TABLE devicelocationtable");
        ShadowToast.reset();
        controller.pause().resume();
        showTab(0);
        assertEquals("No record", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playServicesMissingShowsDialog() {
        start(0);
        // With no gms package the stub reports SERVICE_MISSING, a recoverable error, so a dialog
        // appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MapTypeChecker.MAP_TYPE_GAODE, MapTypeChecker.getMapType(app));
        install("com.google.android.gms");
        ShadowDialog.reset();
        start(0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MapTypeChecker.MAP_TYPE_GOOGLE, MapTypeChecker.getMapType(app));
    }
}
