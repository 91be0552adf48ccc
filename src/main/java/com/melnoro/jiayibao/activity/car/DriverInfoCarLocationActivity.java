/*
 * Shows the car's last reported position and OBD readings on a Tencent map. initView sizes a
 * status-bar spacer, obtains the location manager and configures the map. initData must run after
 * it, because it uses that manager to request location updates while a loading dialog is shown.
 * The first successful fix dismisses the dialog, centres the camera on the phone, clears the map,
 * fetches the car data and stops further updates. getCarData fills the readings and, when the
 * response carries both coordinates, stores them, places a car marker and moves the camera there.
 * The find-car button hands those stored coordinates and the decoded plate number to a guide
 * dialog, and the map view's lifecycle follows the activity's.
 */
package com.melnoro.jiayibao.activity.car;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.CustomLoadingDialog;
import com.melnoro.jiayibao.view.dialog.MapGuideDialog;
import com.qiu.niorgai.StatusBarCompat;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 车辆位置
 */

public class DriverInfoCarLocationActivity extends BaseActivity implements TencentLocationListener {

    /**
     * These view fields are assigned by the ViewInjector and nulled by its reset, so they stay
     * package-visible for that class.
     */
    ImageView backTobtn;
    TextView customTitle;
    MapView mapView;
    ImageView findCarBtn;
    TextView carSpeedText;
    TextView carRevolutionText;
    TextView carMileageText;
    TextView carFuelText;
    TextView carAccStatus;
    View titleBarView;

    /**
     * The map stays null until initMap runs; every later map call relies on initView having run
     * first.
     */
    TencentMap tencentMap = null;
    private CustomLoadingDialog loadDialog;//加载框
    private TencentLocationManager mLocationManager;
    /**
     * lat and lng hold the car position from the last getCarData response that had both
     * coordinates. They remain 0 until then, so a find-car tap before the data arrives passes
     * "0.0" for each.
     */
    private double lat = 0d;
    private double lng = 0d;
    /**
     * An empty carId makes getCarData send its request without a carId parameter.
     */
    private String carId = "";
    /**
     * Created on the first find-car tap and reused on every later tap.
     */
    private MapGuideDialog mapGuideDialog;

    @Override
    protected void initView() {
        hideToolbarLine();
        HideTitleBar();
        if (Build.VERSION.SDK_INT >= 21) {
            //根据版本设置状态栏字体暗色、背景透明
            StatusBarCompat.translucentStatusBar(this, true);
        }
        // getIdentifier returns 0 when the platform dimen is missing, and in that case the spacer
        // keeps its layout height. The cast requires titleBarView's parent to be a LinearLayout.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(resId);
            titleBarView.setLayoutParams(layoutParams);
        }
        // initData and onDestroy both use this manager, so it is obtained before the data phase
        // starts.
        mLocationManager = TencentLocationManager.getInstance(this);
        initMap();
    }

    private void initMap() {
        // mapView must already be bound by the injector for this call to succeed.
        tencentMap = mapView.getMap();
        tencentMap.setSatelliteEnabled(false); //卫星地图关闭
        tencentMap.setTrafficEnabled(false);//实时交通关闭
        tencentMap.setMapType(1000); //普通地图

        tencentMap.setMyLocationEnabled(true);
        tencentMap.setHandDrawMapEnable(true);//手绘地图
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setLogoPosition(83);
        uiSettings.setScaleViewEnabled(false);//设置比例尺控件是否显示
        uiSettings.setScaleViewPosition(80);
        uiSettings.setZoomGesturesEnabled(true);//设置是否能通过手势来缩放地图
        uiSettings.setZoomControlsEnabled(false);//缩放控件
        uiSettings.setMyLocationButtonEnabled(false);//定位按钮
        uiSettings.setZoomPosition(6);
        uiSettings.setCompassEnabled(false);//指南针按钮
    }

    @Override
    protected void initListener() {
        backTobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findCarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built lazily and then reused, so each tap only refreshes its data
                // before showing it.
                if(mapGuideDialog == null) {
                    mapGuideDialog = new MapGuideDialog(ctx);
                }
                try {
                    // Longitude is passed before latitude. UTF-8 is a standard charset, so the
                    // decode does not fail for an unsupported encoding. If it did fail, setMapData
                    // would be skipped and the dialog would show whatever data it held before.
                    mapGuideDialog.setMapData(String.valueOf(lng), String.valueOf(lat), URLDecoder.decode(UserUtil.getCarNumber(ctx),"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mapGuideDialog.show();
            }
        });

    }

    @Override
    protected void initData() {
        // The intent's carId is used when it is non-null and non-empty; otherwise the stored car
        // id from UserUtil is used. For example, a missing extra falls back to
        // UserUtil.getCarId(ctx).
        carId = getIntent().getStringExtra("carId") == null || getIntent().getStringExtra("carId").equals("") ? UserUtil.getCarId(ctx) : getIntent().getStringExtra("carId");
        // The interval is 10 × 60 × 1000 = 600,000 ms. Passing the main looper delivers
        // onLocationChanged on the UI thread, which lets it touch views and the map directly.
        mLocationManager.requestLocationUpdates(
                TencentLocationRequest.create().setRequestLevel(4).setInterval(10 * 60 * 1000).setAllowDirection(true), this, getMainLooper());
        // Any exception while creating or showing the loading dialog is swallowed, so the location
        // request already made still proceeds.
        try {
            if (loadDialog == null) {
                loadDialog = new CustomLoadingDialog(ctx, "定位中...");
            }
            if (!loadDialog.isShowing()) {
                loadDialog.show();
            }
        } catch (Exception e) {

        }
    }

    private void getCarData() {
        ApiParams params = new ApiParams();
        // The carId parameter is added only when carId is non-empty.
        if (!carId.equals("")) {
            params.put("carId", carId);
        }
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/obd/locationapp", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    // Without both latitude and longitude, no car marker is placed and the
                    // coordinates are kept.
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    // The readings are shown as the server's strings, without conversion or unit
                    // suffixes.
                    carSpeedText.setText(jsonObject.getString("speed"));
                    carRevolutionText.setText(jsonObject.getString("engineRpm"));
                    carMileageText.setText(jsonObject.getString("distanceTotal"));
                    carFuelText.setText(jsonObject.getString("fuelPressure"));
                    // Only an accStatus of 1 shows "通电". Any other value, including a missing key
                    // (for which fastjson's getIntValue yields 0), shows "未通电".
                    carAccStatus.setText(jsonObject.getIntValue("accStatus") == 1 ? "通电" : "未通电");
                    customTitle.setText(jsonObject.getString("plateNumber"));
                    customTitle.setVisibility(View.VISIBLE);

                    Double latValue = jsonObject.getDouble("latitude");
                    Double lngValue = jsonObject.getDouble("longitude");
                    if (latValue == null || lngValue == null) {
                        return;
                    }
                    lat = latValue;
                    lng = lngValue;
                    // The marker is added without clearing the map first. The map is cleared in
                    // onLocationChanged just before this fetch, so one fetch leaves one car
                    // marker.
                    tencentMap.addMarker(new MarkerOptions()
                            .position(new LatLng(lat, lng))
                            .title("车辆位置")
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.find_car_icon))
                            .draggable(false));

                    // The camera targets the car at zoom 15 with no tilt or rotation, replacing
                    // the earlier move to the phone's position.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(new LatLng(lat, lng)
                                    , 15f, 0f, 0f));

                    tencentMap.animateCamera(cameraUpdate);

                } else {
                    result.toast(ctx);
                    // On failure, the server's message is toasted and the plate-number title is
                    // hidden. The readings, lat and lng keep their previous values.
                    customTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each activity lifecycle callback is forwarded to mapView after calling super.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are also removed here because, if no successful fix ever arrived,
        // onLocationChanged never removed them.
        mLocationManager.removeUpdates(this);
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // The dialog is dismissed on every callback, including errors. After a failed fix, the
        // screen waits with no spinner until a later successful fix.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (error == TencentLocation.ERROR_OK) {
            try {
                // These locals shadow the fields of the same name. The phone's own position is
                // only logged and used for the camera, never stored in lat/lng.
                double lat = tencentLocation.getLatitude();
                double lng = tencentLocation.getLongitude();
                double direction = tencentLocation.getExtra()
                        .getDouble("direction");
                MLog.e("纬度=" + lat + ",经度=" + lng + "方向=" + (int) direction);
                MLog.e("locationad", "======" + tencentLocation.getCity() +
                        tencentLocation.getDistrict() + tencentLocation.getStreet());

                // The order matters: centre on the phone, clear any earlier markers, start the car
                // fetch (which later re-centres on the car), then stop updates so only one fix is
                // ever handled. Any exception aborts the remaining steps silently.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(new LatLng(lat, lng)
                                , 15f, 0f, 0f));

                tencentMap.animateCamera(cameraUpdate);
                tencentMap.clear();
                getCarData();
                mLocationManager.removeUpdates(this);

            } catch (Exception e) {
            }
        }
    }


    /**
     * Adds a draggable current-location marker at the given point, tagged "0000" and centred on
     * its anchor.
     */
    private void setCurrentLocation(double lat, double lng) {
        tencentMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng))
                .tag("0000")
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_location))
                .draggable(true));
    }

    /**
     * Status changes from the location SDK are ignored.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }


    @Override
    protected int getContentView() {
        return R.layout.driver_info_car_location_layout;
    }



}
