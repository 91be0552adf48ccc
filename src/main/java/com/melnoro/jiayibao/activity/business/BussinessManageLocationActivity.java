/*
 * Shows a map centred on the device position and marks nearby vehicles fetched from the server.
 * initView seeds the position from the app-wide cache, starts location updates every two minutes
 * and sets up the map, then initData centres the camera and asks for the first vehicle page. Each
 * fix from the location manager, and each position change the map reports, clears the markers and
 * asks the server again for vehicles around that point. The response draws a coloured car icon and
 * a plate-number label per vehicle, adds the user's own marker and fits the camera around all of
 * them. The activity's lifecycle calls are forwarded to the map view.
 */
package com.melnoro.jiayibao.activity.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.BussinessManageLocationBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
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
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.List;

public class BussinessManageLocationActivity extends BaseActivity implements
        TencentLocationListener {
    /**
     * Filled by the view injector; initMap and every lifecycle forwarder dereference it, so it
     * must be bound by the time initView runs.
     */
    MapView mapView;
    /**
     * Null until initMap; initData, both location listeners and setMapMarker all use it, so none
     * of them may run before initMap.
     */
    TencentMap tencentMap = null;
    /**
     * Copy of the app's cached latitude, taken in initView and again after each successful fix in
     * onLocationChanged.
     */
    private double currentLat;
    private double currentLng;
    /**
     * Kept so onDestroy can unregister this activity from the same manager.
     */
    private TencentLocationManager mLocationManager;
    /**
     * onLocationChanged dismisses it on every callback when it is non-null and showing.
     */
    private CustomLoadingDialog loadDialog;
    /**
     * Replaced by the parsed vehicle list on each successful response.
     */
    private List<BussinessManageLocationBean> shopList;


    @Override
    protected int getContentView(){

        return R.layout.bussinesss_manage_location_layout;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(){
        setTitle("车辆位置");
        hideToolbarLine();

        // Starting from the cached position lets the map be centred before the first fix arrives.
        currentLat = app.getLocationLat();
        currentLng = app.getLocationLng();
        mLocationManager = TencentLocationManager.getInstance(this);
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(4);
        //设定间隔为2分钟
        request.setInterval(120000)
                .setAllowDirection(true);
        // Callbacks arrive on the main looper, so onLocationChanged can touch the map directly;
        // updates keep coming until onDestroy removes them.
        mLocationManager.requestLocationUpdates(request, this, getMainLooper());
        // Must run after mapView is bound and before initData, which animates tencentMap's camera.
        initMap();
    }

    @Override
    protected void initData(){
        // Zoom 15 with zero tilt and bearing on the cached position; the vehicle response that
        // follows re-fits the camera to its bounds.
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(app.getLocationLat(), app.getLocationLng()), 15, 0, 0));
        tencentMap.animateCamera(cu);
        getNeighborShopData(true, app.getLocationLat(), app.getLocationLng());
    }


    private void initMap(){
        tencentMap = mapView.getMap();
        tencentMap.setSatelliteEnabled(false);
        tencentMap.setTrafficEnabled(false);
        //2D地图
        tencentMap.setMapType(1000);
        //开启定位功能
        tencentMap.setMyLocationEnabled(true);
        //允许手绘
        tencentMap.setHandDrawMapEnable(true);
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setScaleViewEnabled(false);
        uiSettings.setScaleViewPosition(80);
        //设置手势放大和缩小地图的手势
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        //是否启用定位按钮功能
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomPosition(6);
        uiSettings.setCompassEnabled(false);

        // Each position change the map reports overwrites the app's cached location and reloads
        // vehicles around it, so this listener and onLocationChanged can each trigger a request.
        tencentMap.setOnMyLocationChangeListener(new TencentMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Clears old markers right away; setMapMarker clears again when the response
                // arrives.
                tencentMap.clear();
                MLog.e("locationMap","==lat===="+location.getLatitude()+"===lng===="+location.getLongitude());
                app.setLocationLat(location.getLatitude());
                app.setLocationLng(location.getLongitude());
                getNeighborShopData(true,location.getLatitude(),location.getLongitude());
            }
        });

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
        // Stops updates so the manager no longer calls back into the destroyed activity.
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

    /**
     * Only ERROR_OK is handled; for any other code the map keeps its previous camera and markers.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {

        // The dialog is closed on every callback, whether or not the fix succeeded.
        if(null!=loadDialog) {
            if(loadDialog.isShowing()){
                loadDialog.dismiss();
            }
        }

        if (i == TencentLocation.ERROR_OK) {
            try{
                double lat = tencentLocation.getLatitude();
                double lng = tencentLocation.getLongitude();
                tencentLocation.getExtra().getDouble("direction");
                String cityId = tencentLocation.getCityCode();
                // Keeps the first four characters of the city code and appends "00", e.g. "440305"
                // becomes "440300"; a code shorter than four characters throws, the empty catch
                // swallows it and the camera move and fetch below are skipped.
                app.setCurrentLocationCityId(cityId.substring(0, 4) + "00");

                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(lat, lng), 15, 0, 0));
                tencentMap.animateCamera(cu);
                tencentMap.clear();
                // These read the app's cached position, not this fix; only the map's own listener
                // writes the cache.
                currentLat = app.getLocationLat();
                currentLng = app.getLocationLng();
                // The request is centred on this fix.
                getNeighborShopData(true,lat,lng);
            }catch(Exception ex){

            }
        }

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Asks /car/carAddressList for page 1 with a page size of 10 around lat/lng; the coordinates
     * are final so the response can put the user's marker where the request was made.
     */
    private void getNeighborShopData(boolean isShowProgress, final double lat, final double lng) {
        ApiParams params = new ApiParams();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("pageIndex",1);
        params.put("pageSize",10);
        ApiHelper.post(ctx, BussinessManageLocationActivity.this.getClass()
                .getSimpleName(), params, "/car/carAddressList", isShowProgress,
                new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        // Progress is dismissed before the success check, so it closes on both
                        // outcomes; on failure the result shows its own toast and the map stays
                        // cleared.
                        dismissProgress();
                        if (result.isSuccess()) {
                            JSONObject json = JSON.parseObject(result.getAllResult());
                            // The array under "carlist" in the full response body becomes the
                            // vehicle list.
                            shopList = JSON.parseArray(json.getString("carlist"),BussinessManageLocationBean.class);
                            setMapMarker(shopList, lat, lng);
                        } else {
                            result.toast(ctx);
                        }
                    }
                });
    }

    /**
     * 设置地图上的车辆标志
     *
     * @param shopList
     */
    private void setMapMarker(List<BussinessManageLocationBean> shopList, double mylat, double mylng) {
        // Clears first so markers from an earlier response do not pile up with the new ones.
        tencentMap.clear();
        LatLngBounds.Builder builderB = new LatLngBounds.Builder();
        for (int i = 0; i < shopList.size(); i++) {
            // Even indexes get the blue icon and odd ones the red, e.g. the first, third and fifth
            // vehicles are blue; both kinds are centred on the point, rotated by the vehicle's
            // direction and tagged with its id.
            if(i % 2 == 0){
                tencentMap.addMarker(new MarkerOptions()
                        .position(new LatLng(shopList.get(i).getLatitude(),shopList.get(i).getLongitude()))
                        .tag(shopList.get(i).getId())
                        .anchor(0.5F, 0.5F)
                        .rotation(shopList.get(i).getDirection())
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.bussiness_manage_location_blue_car_icon))
                        .draggable(false));
                builderB.include(new LatLng(shopList.get(i).getLatitude(),shopList.get(i).getLongitude()));
            }else{
                tencentMap.addMarker(new MarkerOptions()
                        .position(new LatLng(shopList.get(i).getLatitude(),shopList.get(i).getLongitude()))
                        .tag(shopList.get(i).getId())
                        .anchor(0.5F, 0.5F)
                        .rotation(shopList.get(i).getDirection())
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.bussiness_manage_location_red_car_icon))
                        .draggable(false));
                builderB.include(new LatLng(shopList.get(i).getLatitude(),shopList.get(i).getLongitude()));
            }
            // A second, untagged marker with the plate number is drawn at the same position, so
            // each vehicle has two markers.
            addMarkersToMap(ctx,tencentMap,new LatLng(shopList.get(i).getLatitude(),shopList.get(i).getLongitude()),shopList.get(i).getPlateNumber());
        }
        setCurrentLocation(mylat, mylng);
        // The user's position joins the bounds so the fit covers the user as well as every
        // vehicle; with an empty list the bounds hold only this point.
        builderB.include(new LatLng(mylat, mylng));
        LatLngBounds latLngBoundsB = builderB.build();
        // 50 is the padding given to newLatLngBounds around the fitted area.
        tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                latLngBoundsB, 50));
    }

    /**
     * 添加覆盖物
     */
    public static void addMarkersToMap(Context context,final TencentMap tencentMap, LatLng latLng,String number) {
        // Does nothing for a null map; otherwise it inflates the plate-label layout, renders it to
        // a bitmap and adds that as a non-draggable marker.
        if (tencentMap != null) {
            View view = View.inflate(context, R.layout.car_number_marker_layout, null);
            final TextView carNumber= (TextView) view.findViewById(R.id.carNumber);
            carNumber.setText(number);
            Bitmap bitmap = convertViewToBitmap(view);
            tencentMap.addMarker(new MarkerOptions().position(latLng).draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));

        }
    }

    /**
     * 将一个View转换为Bitmap对象
     *
     * @return 转换好的Bitmap对象
     */
    public static Bitmap convertViewToBitmap(View view) {
        // 关键代码：调用View的measure方法可以测量出view的宽和高
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the view take its natural size from its content, such as the plate
        // text.
        view.measure(widthMeasureSpec, heightMeasureSpec);
        // 将测量的高和宽赋值给view
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Laying out at the origin with the measured size gives the view real bounds; without it
        // the drawing cache would have no size to draw.
        view.layout(0, 0, width, height);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 标志当前位置
     *
     * @param lat
     * @param lng
     */
    private void setCurrentLocation(double lat, double lng) {
        // Added after the vehicle markers; unlike them it is tagged "0000" rather than with a
        // vehicle id and is draggable.
        tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lng))
                .tag("0000")
                .anchor(0.5F, 0.5F)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_current_location))
                .draggable(true));
    }

}
