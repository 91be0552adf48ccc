/*
 * Lets the user pick an address on a Tencent map and returns it as the "data" extra with RESULT_OK
 * when the right bar button is pressed. selectAddress, the value returned, is filled by three
 * paths: a reverse geocode after the camera settles at a new spot, a forward geocode of the search
 * box text, or a location fix requested by either location button. currentLat and currentLng hold
 * the last accepted position and are shared by all three paths. They are used to detect real moves
 * and to discard geocoder answers for positions the map has since left. The map view follows the
 * activity lifecycle through the forwarding overrides.
 */
package com.melnoro.jiayibao.activity.property;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.view.dialog.CustomLoadingDialog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class PropertySelectMapLocationActivity extends BaseActivity implements TencentLocationListener {
    @Override
    protected int getContentView() {
        return R.layout.property_select_map_location_layout;
    }

    TencentMap tencentMap = null;

    EditText shopContent;
    TextView searchBtn;
    MapView mapView;
    ImageView reLocationBtn;

    private TencentLocationManager mLocationManager;
    private CustomLoadingDialog loadDialog;
   ImageView currentLocationBtnImg;
    /**
     * Set in initView; camera moves that settle within 3000 ms of it are ignored.
     */
    private long startTime=0;
    private long endTime=0;
    /**
     * Seeded from the app's stored location and updated by every accepted move, search or fix.
     */
    private double currentLat;
    private double currentLng;
    /**
     * Empty until one of the paths fills it; the confirm button refuses to return an empty or null
     * value.
     */
    private String selectAddress="";
    @Override
    protected void initView() {
        this.setTitle("选择位置");
        this.hideToolbarLine();//去掉toolbar线
        startTime=System.currentTimeMillis();
        // Because these start from the stored location, a camera that settles exactly there is not
        // taken as a move.
        currentLat=app.getLocationLat();
        currentLng=app.getLocationLng();
        mLocationManager = TencentLocationManager.getInstance(this);
        this.setRighText("确定");
        initMap();

    }
    /**
     * Configures the map display and listens for camera moves; mapView must already be bound
     * because it is read here.
     */
    private void  initMap(){
       tencentMap =mapView.getMap();
       tencentMap.setSatelliteEnabled(false);//设置卫星地图
        tencentMap.setTrafficEnabled(false);//设置实时路况开关
        tencentMap.setMapType(1000);//设置地图类型,设置正常地图.
        tencentMap.setMyLocationEnabled(true);//设置定位图标是否显示
        tencentMap.setHandDrawMapEnable(true);//设置手绘地图
        UiSettings uiSettings=tencentMap.getUiSettings();
        uiSettings.setScaleViewEnabled(false);//设置比例尺控件可用
        uiSettings.setScaleViewPosition(80);//设置比例尺控件位置
        uiSettings.setZoomGesturesEnabled(true);//设置缩放手势可用
        uiSettings.setZoomControlsEnabled(false);//设置缩放按钮是否显示
        uiSettings.setMyLocationButtonEnabled(false);//设置自身定位图标是否显示
        uiSettings.setZoomPosition(6);//控制缩放控制器的位置
        uiSettings.setCompassEnabled(false);//设置指南针可用
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
               LatLng latLng=cameraPosition.target;
                MLog.e("locationsdfadf","=====lat========"+latLng.latitude+"====lng===="+latLng.longitude);
                MLog.e("Sdfa","==startTime==="+startTime);
                endTime=System.currentTimeMillis();
                MLog.e("Sdfa","==endTime==="+endTime);
                //判断时间差和移动
                if (currentLat!=latLng.latitude&&currentLng!=latLng.longitude&&(endTime-startTime)>3000){
                    MLog.e("Sdfa","==是否进入移动===");
                    // The geocoder asks the network, so it runs off the UI thread; its answer is
                    // kept only while this is still the latest position.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final String address = getAddress(latLng.getLatitude(), latLng.getLongitude());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentLat == latLng.latitude && currentLng == latLng.longitude) {
                                        selectAddress = address;
                                    }
                                }
                            });
                        }
                    }).start();
                    // Stored right away, before the lookup returns, so that a later move changes
                    // these values and makes this lookup's answer fail the check above.
                    currentLat=latLng.latitude;
                    currentLng=latLng.longitude;
                }

            }
        });
    }
    /**
     * Reverse geocodes with the platform Geocoder, asking for at most one result and appending the
     * first address line of each result returned. An IOException or an empty result gives the
     * empty string. It blocks on the lookup, so callers here run it off the UI thread.
     */
    public String getAddress(double latitude, double longitude) {
        String address = "";
        Geocoder geocoder = new Geocoder(PropertySelectMapLocationActivity.this);
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            for (int i = 0; i < addresses.size(); i++) {
                Address add = addresses.get(i);
                address += add.getAddressLine(0);
            }
        }

        return address;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initListener() {
        this.setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against returning before any path has filled selectAddress.
                if (selectAddress==null||selectAddress.equals("")){
                    MyToast("请滑动选择地址");
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("data",selectAddress);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        currentLocationBtnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike reLocationBtn, this asks for a fix without the loading dialog. Updates
                // arrive on the main looper and stop after the first good fix in
                // onLocationChanged.
                mLocationManager.requestLocationUpdates(TencentLocationRequest.create().setRequestLevel(3)
                                .setAllowDirection(true)
                        ,PropertySelectMapLocationActivity.this, getMainLooper());
            }
        });

        reLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开启loading 并定位
                try {
                    // The dialog is made once and reused. Any error in creating or showing it is
                    // ignored, and the location request below still goes out.
                    if (loadDialog == null) {
                        loadDialog = new CustomLoadingDialog(ctx, "定位中...");
                    }
                    if (!loadDialog.isShowing()) {
                        loadDialog.show();
                    }
                } catch (Exception e) {
                }
                mLocationManager.requestLocationUpdates(TencentLocationRequest.create().setRequestLevel(3)
                                .setAllowDirection(true)
                        ,PropertySelectMapLocationActivity.this, getMainLooper());
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected with a toast before any lookup.
                if (shopContent.getEditableText().toString().trim().equals("")) {
                    MyToast("请输入你想搜索的内容！");
                    return;
                }
                // The typed place is looked up off the UI thread, as the geocoder asks the
                // network; the map then moves there and its address is the selected one.
                final String place = shopContent.getEditableText().toString().trim();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<Address> found = null;
                        try {
                            found = new Geocoder(PropertySelectMapLocationActivity.this).getFromLocationName(place, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final List<Address> addresses = found;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (addresses == null || addresses.isEmpty()) {
                                    MyToast("未找到该地点");
                                    return;
                                }
                                // The stored position changes before the camera moves, so any
                                // reverse lookup still pending for an earlier spot is discarded by
                                // its check.
                                currentLat = addresses.get(0).getLatitude();
                                currentLng = addresses.get(0).getLongitude();
                                selectAddress = addresses.get(0).getAddressLine(0);
                                tencentMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentLat, currentLng), 15, 0, 0)));
                            }
                        });
                    }
                }).start();
            }
        });


    }

    @Override
    protected void initData() {
        // Creates the loading dialog early so that reLocationBtn only has to show it.
        try {
            if (loadDialog == null) {
                loadDialog = new CustomLoadingDialog(ctx, "定位中...");
            }
        } catch (Exception e) {
        }
        MLog.e("asdfwaefaf","开始位置===latitude======"+app.getLocationLat()+"====longitude===="+app.getLocationLng());
        // Centers on the app's stored location at zoom 15, the same point that currentLat and
        // currentLng start from.
        CameraUpdate cameraUpdate=CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(app.getLocationLat(),app.getLocationLng()),15,0,0));
        tencentMap.animateCamera(cameraUpdate);
    }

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
        // Stops location updates in case a requested fix never arrived to remove them.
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
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // The dialog is closed on every callback, including failed ones.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // Only error 0 is handled; on other codes the updates stay registered and nothing changes.
        if (error == 0) {
            try {
                double locationLat=location.getLatitude();
                double locationLng=location.getLongitude();

                // If any read here throws, the rest of the block is skipped. The camera, address
                // and stored position are left unchanged, and updates stay registered.
                int code = (int) location.getExtra().getDouble("direction");
                MLog.e("纬度=" + locationLat + ",经度=" + locationLng + "方向=" + code);
                MLog.e("locationad", "======" + location.getCity() + location.getDistrict() + location.getStreet());
                MLog.e("asdfwaefaf","定位===latitude======"+locationLat+"====longitude===="+locationLng);


            CameraUpdate cameraUpdate=CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(locationLat,locationLng),15,0,0));
            tencentMap.animateCamera(cameraUpdate);
                // The fix's own address becomes the selection. The stored position is updated so
                // that pending reverse lookups for older spots are discarded.
                this.selectAddress=location.getAddress();
                currentLat=locationLat;
                currentLng=locationLng;
                // Removing updates after the first good fix makes each button press yield one fix.
                mLocationManager.removeUpdates(this);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Required by TencentLocationListener; status changes are not used.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }
}
