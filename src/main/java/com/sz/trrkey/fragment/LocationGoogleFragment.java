/*
 * Shows the newest stored lost-location record for the current map type as a marker on a Google
 * map, with an info window whose icon starts Google Maps navigation to that point. The view, and
 * with it the MapView and map setup, is inflated once per fragment instance and reused.
 * onDestroyView only detaches it so the next onCreateView can return it again. Loading a record
 * needs the map, so onMapReady stores mMap and triggers the first load, and onResume reloads only
 * once mMap is set. Play services availability is checked when the map is set up and again on
 * every resume.
 */
package com.sz.trrkey.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.j256.ormlite.stmt.Where;
import com.sz.trrkey.ForYouApplication;
import com.sz.trrkey.R;
import com.sz.trrkey.activity.MapLostActivity;
import com.sz.trrkey.db.DeviceLocationTable;
import com.sz.trrkey.db.DeviceLocationTableDBUtil;
import com.sz.trrkey.db.DeviceTable;
import com.sz.trrkey.db.DeviceTableDBUtil;
import com.sz.trrkey.util.ActivityUtil;
import com.sz.trrkey.util.MapTypeChecker;
import com.sz.trrkey.util.ToastTool;
import com.toshiba.library.app.utils.DateUtils;
import com.toshiba.library.app.utils.MXToast;

import java.util.List;

public class LocationGoogleFragment extends Fragment implements OnMapReadyCallback {
    /**
     * Cached across onCreateView calls, so inflation, listener setup and MapView creation happen
     * only once for this fragment instance.
     */
    View rootView;
    private ImageView headRight;
    private ImageView headLeft;
    private TextView headTitle;
    private MapView gMapView;
    /**
     * Null until onMapReady runs. onResume tests it before loading, and moveCamera is reached only
     * after it is set.
     */
    private GoogleMap mMap;
    private RelativeLayout mMaplose;
    /**
     * Request code handed to the Play services error dialog shown by checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_location_google, container, false);
            init();
            // Runs after init because both read the freshly inflated rootView.
            initMap(rootView, savedInstanceState);
        }
        return rootView;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化
     */
    private void init() {
        headTitle = rootView.findViewById(R.id.topbar_title);
        headLeft = rootView.findViewById(R.id.topbar_menu_left);
        headRight = rootView.findViewById(R.id.topbar_menu_right);
        headTitle.setText(R.string.tab_name_location);
        mMaplose = rootView.findViewById(R.id.ly_maplose);
        mMaplose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(getContext(), MapLostActivity.class);
            }
        });
    }

    /**
     * 初始化地图
     *
     * @param view
     */
    private void initMap(View view, Bundle savedInstanceState) {
        gMapView = view.findViewById(R.id.mapView_google);
        // MapView needs its onCreate forwarded, with the saved state, before getMapAsync is
        // called.
        gMapView.onCreate(savedInstanceState);
        // Asynchronous: onMapReady is called later on the main thread with the GoogleMap.
        gMapView.getMapAsync(this);
        // The boolean result is not used here. Map setup goes ahead either way, and the check only
        // shows a dialog or a toast.
        checkPlayServices();
    }

    private void toLoadLostRecord() {
        // The database query runs on a background thread, and the result is applied to the map in
        // onPostExecute on the UI thread.
        new AsyncTask<Void, Void, List<DeviceLocationTable>>() {

            @Override
            protected List<DeviceLocationTable> doInBackground(Void... params) {
                List<DeviceLocationTable> list = null;
                try {
                    // Takes up to 10 rows, highest id first, whose mapType equals the current map
                    // type. Only the first row, the newest, is used.
                    Where<DeviceLocationTable, Integer> dq = DeviceLocationTableDBUtil.getInstance().getDao().queryBuilder()
                            .orderBy("id", false).limit(10L).where()
                            .eq("mapType", MapTypeChecker.getMapType(getContext()));
                    list = dq.query();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<DeviceLocationTable> deviceLocationTables) {
                // The fragment may have been detached while the query ran, and the permission
                // checks and toast below need a context.
                if (getContext() == null) {
                    return;
                }
                // A null or empty list shows the no-record tip and leaves the map untouched.
                if (deviceLocationTables != null && deviceLocationTables.size() > 0) {
                    DeviceLocationTable deviceLocationTable = deviceLocationTables.get(0);
                    toShowLocation(deviceLocationTable);
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        // After a record is shown, the my-location layer that onMapReady turned on
                        // is switched off. The permission check is needed because this call throws
                        // a SecurityException when neither location permission is granted.
                        mMap.setMyLocationEnabled(false);
                    }
                } else {
                    MXToast.tip(R.string.no_record);
                }
            }
        }.execute();
    }

    private void toShowLocation(DeviceLocationTable deviceLocationTable) {
        String imgPath = null, name = null;
        try {
            // Finds the device whose address matches the record. If none matches, get(0) throws,
            // the catch leaves imgPath and name null, and the camera still moves to the lost
            // position.
            List<DeviceTable> deviceTables = DeviceTableDBUtil.getInstance().getDao().queryForEq("address", deviceLocationTable.getDeviceAddress());
            DeviceTable deviceTable = deviceTables.get(0);
            imgPath = deviceTable.getIconPath();
            name = deviceTable.getName();
            // Publishes the found device name on the application-wide instance.
            ForYouApplication.getInstance().setDeviceName(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lost time is formatted with the pattern yyyy-MM-dd HH:mm:ss before being passed on.
        moveCamera(deviceLocationTable.getLostLatitude(),deviceLocationTable.getLostLongitude(), imgPath, name, deviceLocationTable.getLostLocation(),
                DateUtils.getStringTime("yyyy-MM-dd HH:mm:ss", deviceLocationTable.getLostTime()));
    }

    /**
     * 移动地图
     *
     * @param latitude
     * @param longitude
     */
    public void moveCamera(double latitude, double longitude, String imagePath, String
            devicename, String addressName, String date) {
        // Removes earlier markers, so each call leaves exactly one marker on the map.
        mMap.clear();
        // A new adapter is set on each call so the info window captures this call's address and
        // coordinates.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame, and getInfoContents supplies only
                // its body.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                // A fresh view is inflated each time the info window is shown.
                View v = getActivity().getLayoutInflater().inflate(R.layout.info_window_layout, null);
                TextView tvInfoLocation = v.findViewById(R.id.tvInfoLocation);
                tvInfoLocation.setText(addressName);
                ImageView ivInfoLocation = v.findViewById(R.id.ivInfoLocation);
                ivInfoLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         // Navigates to the coordinates captured from this moveCamera call.
                         invokingGoogleNavigation(addressName,latitude,longitude);
                    }
                });
                return v;
            }
        });
        LatLng latLng = new LatLng(latitude, longitude);
        Marker marker = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title("")
                .snippet("")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location))
                .draggable(true));

        // Opens the info window right away instead of waiting for a tap on the marker.
        marker.showInfoWindow();
        // Centers on the marker at zoom level 15 in a single step, without animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the map is usually not ready yet, and onMapReady does the first load
        // instead. Later resumes reload here.
        if (mMap != null) {
            toLoadLostRecord();
        }
        checkPlayServices();
        // Forwards the lifecycle call to the MapView, as onPause, onSaveInstanceState and
        // onDestroy do.
        gMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        gMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view must leave its old parent, because a view that still has a parent cannot
        // be added to a new container on the next onCreateView.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed with the fragment, not with its view, to match the reused
        // rootView.
        gMapView.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Either fine or coarse permission is enough to turn on the my-location layer.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        // First load of the lost record, now that mMap is set.
        toLoadLostRecord();
    }

    /*
     * 检测是否支持使用google map
     */
    private boolean checkPlayServices() {
        boolean flag = true;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            // A recoverable error gets the Play services dialog, and any other error a long toast.
            // Both paths return false.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {// 不支持
                ToastTool.showLongToast(getString(R.string.map_not_supported_google));
            }
            flag = false;
        }
        return flag;
    }

    public void invokingGoogleNavigation(String address, double mLatitude, double mLongitude) {
        // Builds a navigation URI from the coordinates, for example 22.5 and 114.0 give
        // google.navigation:q=22.5,114.0.
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+mLatitude+","+mLongitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Restricts the intent to the Google Maps app, so no other handler is chosen.
        mapIntent.setPackage("com.google.android.apps.maps");
        // Checked first because startActivity throws ActivityNotFoundException when no app can
        // handle the intent.
        if(isInstalled("com.google.android.apps.maps")) {
            startActivity(mapIntent);
        }else {
            Toast.makeText(getContext(), "No Google map is installed", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isInstalled(String packageName) {
        // The manifest's queries entry lets the package manager see it.
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is the false case.
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
