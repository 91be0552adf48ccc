/*
 * Shows merchants around a position on a map, filtered by a category tab, and lets the user pick
 * one. initView seeds the centre from the app's stored location, sets up the map listeners and the
 * panel's slide animations. initData reads the "category" extra, highlights the matching tab and
 * runs the first load. getNeighborShopData posts the centre and category and stores the parsed
 * records in shopList. setMapMarker then draws one marker per shop and fits the camera. Tab taps,
 * marker taps, camera moves, my-location changes and the relocate button all clear the map and
 * reload or redraw, sharing currentLat/currentLng, category, selectId and shopList.
 */
package com.melnoro.jiayibao.activity.shop;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.H5Helper;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.view.dialog.CustomLoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.List;

/**
 * 功能：附近商家
 */
public class ShopHomeMapLocationActivity extends BaseActivity implements TencentLocationListener {

    /**
     * The view fields below are assigned by ShopHomeMapLocationActivity$$ViewInjector.inject,
     * which must run before initView because initMap calls mapView.getMap().
     */
    EditText shopContent;
    TextView searchBtn;
    LinearLayout shopInfoLayout;
    ImageView shopImg;
    TextView shopName;
    LinearLayout keepFitLayout;
    LinearLayout beautyLayout;
    LinearLayout repairLayout;
    LinearLayout helpLayout;
    LinearLayout washLayout;
    TextView shopAddress;
    TextView shopDistance;
    MapView mapView;
    ImageView reLocationBtn;
    ImageView currentLocationBtnImg;

    /**
     * Each category tab is a layout, a label and an underline. The selected tab shows an 18 label
     * and a visible underline; the others show 14 and an invisible underline.
     */
    RelativeLayout allLayout;
    TextView allText;
    View allLine;
    RelativeLayout wishLayout;
    TextView wishText;
    View wishLine;
    RelativeLayout keepFitsLayout;
    TextView keepFitText;
    View keepFitLine;
    RelativeLayout beautysLayout;
    TextView beautyText;
    View beautyLine;
    RelativeLayout repairsLayout;
    TextView repairText;
    View repairLine;

    /**
     * mShowAction slides the info panel up from one panel-height below into place. mHideAction
     * slides it down by one panel-height, and its listener sets the panel to GONE when it ends.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHideAction;
    private TencentLocationManager mLocationManager;
    private CustomLoadingDialog loadDialog;
    /**
     * currentLat and currentLng hold the centre used for tab reloads and for the camera-move
     * check. They start from the app's stored location and are updated by camera moves and by
     * relocation, but not by my-location changes.
     */
    private double currentLat;
    private double currentLng;
    /**
     * shopList holds the last successful response and stays null until one arrives. The marker
     * click handler iterates it.
     */
    private List<MerchantBean> shopList;
    /**
     * selectShopData is set only when a marker is tapped; the info-panel click reads its id, name
     * and the object itself.
     */
    private MerchantBean selectShopData;
    /**
     * selectId is the tag, that is the shop id, of the tapped marker. "" means nothing is
     * selected, so every marker is drawn with the middle icon.
     */
    private String selectId = "";
    /**
     * category holds the tab code "", "0", "1", "2" or "4". initData replaces the default with the
     * intent extra.
     */
    private String category = "";

    TencentMap tencentMap = null;

    @Override
    protected int getContentView() {
        return R.layout.shop_home_map_location_layout;
    }

    /**
     * startTime is taken once in initView. onCameraChangeFinished refreshes endTime and reloads
     * only when endTime - startTime > 30000 ms. For example, a pan that finishes 20 s after
     * opening is ignored, while one at 31 s reloads.
     */
    private long startTime = 0, endTime = 0;

    @Override
    protected void initView() {
        setTitle("附近商家");
        hideToolbarLine();
        setRightIcon(R.mipmap.shop_map_location_list_icon);
        startTime = System.currentTimeMillis(); //获取开始时间
        // The location is copied before initMap, because the camera-change check compares against
        // these values.
        currentLat = app.getLocationLat();
        currentLng = app.getLocationLng();
        mLocationManager = TencentLocationManager.getInstance(this);
        initMap();
        if (mShowAction == null) {
            // The Y offset goes from 1.0 to 0.0 of the panel's own height, so the panel rises into
            // view over 500 ms.
            mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            mShowAction.setDuration(500);
        }
        if (mHideAction == null) {
            // The Y offset goes from 0.0 to 1.0 of the panel's own height, so the panel sinks out
            // of view over 500 ms.
            mHideAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
            mHideAction.setDuration(500);
        }
        mHideAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shopInfoLayout.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initMap() {
        // Configures display and gestures with the built-in zoom, scale and compass controls
        // switched off, then registers the marker-tap, camera-change and my-location listeners
        // that drive reloads.
        tencentMap = mapView.getMap();
        tencentMap.setSatelliteEnabled(false);
        tencentMap.setTrafficEnabled(false);
        tencentMap.setMapType(1000);
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setHandDrawMapEnable(true);
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setScaleViewEnabled(false);
        uiSettings.setScaleViewPosition(80);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomPosition(6);
        uiSettings.setCompassEnabled(false);

        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Marker tags are the shop ids set in setMapMarker, so the cast to String holds
                // for those markers.
                selectId = (String) marker.getTag();
                shopInfoLayout.startAnimation(mHideAction);
                // Clears the map and re-adds a marker for every shop in shopList: the tapped one
                // with the big icon and the info panel filled from it, all others with the middle
                // icon.
                tencentMap.clear();
                for (int i = 0; i < shopList.size(); i++) {
                    if (shopList.get(i).getId().equals(selectId)) {
                        tencentMap.addMarker(new MarkerOptions()
                                .position(new LatLng(shopList.get(i).getLatitudeSafe(), shopList.get(i).getLongitudeSafe()))
                                .tag(shopList.get(i).getId())
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.shop_map_location_big_icon))
                                .draggable(false));
                        shopInfoLayout.startAnimation(mShowAction);
                        shopInfoLayout.setVisibility(View.VISIBLE);
                        setClickShopInfo(shopList.get(i));
                        // The panel click reads this to open the tapped shop's detail screen.
                        selectShopData = shopList.get(i);
                    } else {

                        tencentMap.addMarker(new MarkerOptions()
                                .position(new LatLng(shopList.get(i).getLatitudeSafe(), shopList.get(i).getLongitudeSafe()))
                                .tag(shopList.get(i).getId())
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.shop_map_location_middle_icon))
                                .draggable(false));
                    }
                }


                // Returning false leaves the tap unconsumed by this handler.
                return false;
            }
        });
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                LatLng target = cameraPosition.target;
                MLog.e("locationsdfadf", "=====lat========" + target.latitude + "====lng====" + target.longitude);
                MLog.e("Sdfa", "==startTime===" + startTime);
                endTime = System.currentTimeMillis();
                MLog.e("Sdfa", "==endTime===" + endTime);
                // Latitude and longitude must both differ exactly from the stored centre, and the
                // 30 s window must have passed. A move that leaves either coordinate unchanged
                // does not reload. On a reload the map is cleared and the new target becomes the
                // centre for later tab reloads.
                if (currentLat != target.latitude && currentLng != target.longitude && endTime - startTime > 30 * 1000) {
                    tencentMap.clear();
                    MLog.e("Sdfa", "==是否进入移动===");
                    currentLat = target.latitude;
                    currentLng = target.longitude;
                    getNeighborShopData(true, currentLat, currentLng);
                }
            }
        });
        tencentMap.setOnMyLocationChangeListener(new TencentMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // A my-location change clears the map, stores the position in the app and reloads
                // around it. currentLat and currentLng are left unchanged.
                tencentMap.clear();
                MLog.e("locationMap", "==lat====" + location.getLatitude() + "===lng====" + location.getLongitude());
                app.setLocationLat(location.getLatitude());
                app.setLocationLng(location.getLongitude());
                getNeighborShopData(true, location.getLatitude(), location.getLongitude());

            }
        });

    }

    /**
     * Resets every tab to label size 14 with its underline invisible. Callers then enlarge the
     * chosen tab.
     */
    private void setAllBack() {
        allText.setTextSize(14.0f);
        allLine.setVisibility(View.INVISIBLE);
        wishText.setTextSize(14.0f);
        wishLine.setVisibility(View.INVISIBLE);
        keepFitText.setTextSize(14.0f);
        keepFitLine.setVisibility(View.INVISIBLE);
        beautyText.setTextSize(14.0f);
        beautyLine.setVisibility(View.INVISIBLE);
        repairText.setTextSize(14.0f);
        repairLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each tab highlights itself, stores its code, clears the map and selectId, hides the
        // panel and reloads around currentLat/currentLng. Because selectId is cleared, the reload
        // draws no big marker.
        switch (view.getId()) {
            case R.id.allLayout: //全部
                setAllBack();
                allText.setTextSize(18.0f);
                allLine.setVisibility(View.VISIBLE);
                category = "";
                tencentMap.clear();
                selectId = "";
                shopInfoLayout.setVisibility(View.GONE);
                getNeighborShopData(true, currentLat, currentLng);
                break;
            case R.id.wishLayout: //爱车洗

                setAllBack();
                wishText.setTextSize(18.0f);
                wishLine.setVisibility(View.VISIBLE);
                category = "2";
                tencentMap.clear();
                selectId = "";
                shopInfoLayout.setVisibility(View.GONE);
                getNeighborShopData(true, currentLat, currentLng);
                break;
            case R.id.keepFitsLayout: //爱车保
                setAllBack();
                keepFitText.setTextSize(18.0f);
                keepFitLine.setVisibility(View.VISIBLE);
                category = "0";
                tencentMap.clear();
                selectId = "";
                shopInfoLayout.setVisibility(View.GONE);
                getNeighborShopData(true, currentLat, currentLng);
                break;
            case R.id.beautysLayout://爱车美

                setAllBack();
                beautyText.setTextSize(18.0f);
                beautyLine.setVisibility(View.VISIBLE);
                category = "4";
                tencentMap.clear();
                selectId = "";
                shopInfoLayout.setVisibility(View.GONE);
                getNeighborShopData(true, currentLat, currentLng);
                break;
            case R.id.repairsLayout: //爱车修

                setAllBack();
                repairText.setTextSize(18.0f);
                repairLine.setVisibility(View.VISIBLE);
                category = "1";
                tencentMap.clear();
                selectId = "";
                shopInfoLayout.setVisibility(View.GONE);
                getNeighborShopData(true, currentLat, currentLng);
                break;
        }
    }

    @Override
    protected void initListener() {
        allLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        keepFitsLayout.setOnClickListener(this);
        beautysLayout.setOnClickListener(this);
        repairsLayout.setOnClickListener(this);

        // The toolbar's right icon and the search button both open the same H5Helper page. The
        // typed search text is not passed to it.
        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                H5Helper.toCarservices(ctx);
            }
        });
        currentLocationBtnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the info panel is visible: it drops the selection and reloads
                // the shops around the current centre. Otherwise the tap does nothing.
                if (shopInfoLayout.getVisibility() == View.VISIBLE) {
                    tencentMap.clear();
                    selectId = "";
                    shopInfoLayout.setVisibility(View.GONE);
                    getNeighborShopData(true, currentLat, currentLng);

                }
            }
        });
        reLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新定位 并添加Markers
                try {
                    // Any failure creating or showing the dialog is swallowed, and the location
                    // request below still runs.
                    if (loadDialog == null) {
                        loadDialog = new CustomLoadingDialog(ctx, "定位中...");
                    }
                    if (!loadDialog.isShowing()) {
                        loadDialog.show();
                    }
                } catch (Exception e) {

                }
                // This activity is the listener and callbacks arrive on the main looper.
                // onLocationChanged removes the updates after its first successful fix, and
                // onDestroy removes them as well.
                mLocationManager.requestLocationUpdates(
                        TencentLocationRequest.create().setRequestLevel(4).setAllowDirection(true),
                        ShopHomeMapLocationActivity.this, getMainLooper()
                );
            }
        });
        shopInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on selectShopData, which is set only by a marker tap. That tap is also
                // what makes the panel visible.
                startActivity(
                        new Intent(ctx, ShopDetailActivity.class).putExtra("sellerId", selectShopData.getId()).putExtra("title", selectShopData.getName()).putExtra("shop", selectShopData)
                );

            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that is empty or only whitespace shows a toast and opens nothing.
                if (shopContent.getEditableText().toString().trim().equals("")) {
                    MyToast("请输入你想搜索的内容！");
                    return;
                }
                H5Helper.toCarservices(ctx);
            }
        });
    }

    @Override
    protected void initData() {

        // The starting intent must carry a "category" extra. A value outside "", "2", "0", "4" and
        // "1" highlights no tab, and the request is then sent with an empty category.
        category = getIntent().getStringExtra("category");
        if (category.equals("")) {
            setAllBack();
            allText.setTextSize(18.0f);
            allLine.setVisibility(View.VISIBLE);
        } else if (category.equals("2")) {
            setAllBack();
            wishText.setTextSize(18.0f);
            wishLine.setVisibility(View.VISIBLE);
        } else if (category.equals("0")) {
            setAllBack();
            keepFitText.setTextSize(18.0f);
            keepFitLine.setVisibility(View.VISIBLE);
        } else if (category.equals("4")) {
            setAllBack();
            beautyText.setTextSize(18.0f);
            beautyLine.setVisibility(View.VISIBLE);
        } else if (category.equals("1")) {
            setAllBack();
            repairText.setTextSize(18.0f);
            repairLine.setVisibility(View.VISIBLE);
        }
        // 创建进度圈
        try {
            if (loadDialog == null) {
                loadDialog = new CustomLoadingDialog(ctx, "定位中...");
            }
        } catch (Exception e) {


        }
        MLog.e("asdfwaefaf", "开始位置===latitude======" + app.getLocationLat() + "====longitude====" + app.getLocationLng());
        // Centres the camera on the stored location at zoom 15 with no tilt or rotation before the
        // first load. At this point currentLat and currentLng still equal these values.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(app.getLocationLat(), app.getLocationLng()), 15f, 0f, 0f));
        tencentMap.animateCamera(update);
        getNeighborShopData(true, app.getLocationLat(), app.getLocationLng());
    }

    /**
     * The parameters shadow the fields of the same name, so assigning to them would not move the
     * stored centre. The position passed in is used both for the request and as the camera centre
     * in setMapMarker. Only the first page of 10 records is requested.
     */
    private void getNeighborShopData(boolean isLoading, final double currentLat, final double currentLng) {
        ApiParams params = new ApiParams();
        params.put("latitude", currentLat);
        params.put("longitude", currentLng);
        // Tab codes map to server names: "0" maintain, "1" repairs, "2" carWash, "4" carBeauty, and
        // anything else sends "".
        params.put("category", category.equals("0")?"maintain":category.equals("1")?"repairs":category.equals("2")?"carWash":category.equals("4")?"carBeauty":"");
        params.put("pageIndex", 1);
        params.put("pageSize", 10);
        ApiHelper.post(ctx, getClass().getSimpleName(), params,
                String.format("%s/customer/app/merchant/getSelerlistThree/not", Constants.URL_NEW),
                isLoading, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        // The progress indicator is dismissed whether the request succeeds or
                        // fails.
                        dismissProgress();
                        if (result.isSuccess()) {
                            // The records are read from data.records of the full response. Markers
                            // are added on top of whatever is already on the map, so each caller
                            // clears the map before requesting, except the first load, which
                            // starts with an empty map.
                            JSONObject jsonObject=JSON.parseObject(result.getAllResult()).getJSONObject("data");
                            shopList = JSON.parseArray(jsonObject.getString("records"), MerchantBean.class);
                            setMapMarker(shopList, currentLat, currentLng);
                        } else {
                            result.toast(ctx);
                        }
                    }
                });
    }

    /**
     * A shop whose id equals selectId gets the big icon and refills the panel text. The panel's
     * visibility and selectShopData are left unchanged.
     */
    private void setMapMarker(List<MerchantBean> shopList, double currentLat, double currentLng) {

        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < shopList.size(); i++) {

            if (shopList.get(i).getId().equals(selectId)) {
                //选中后添加
                tencentMap.addMarker(new MarkerOptions()
                        .position(new LatLng(shopList.get(i).getLatitudeSafe(), shopList.get(i).getLongitudeSafe()))
                        .tag(shopList.get(i).getId())
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.shop_map_location_big_icon))
                        .draggable(false));
                setClickShopInfo(shopList.get(i));
            } else {

                tencentMap.addMarker(new MarkerOptions()
                        .position(new LatLng(shopList.get(i).getLatitudeSafe(), shopList.get(i).getLongitudeSafe()))
                        .tag(shopList.get(i).getId())
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.shop_map_location_middle_icon))
                        .draggable(false));
            }
            boundBuilder.include(new LatLng(shopList.get(i).getLatitudeSafe(), shopList.get(i).getLongitudeSafe()));
        }
        // The bounds cover every shop, with 50 as the padding argument, while the camera stays
        // centered on the given position rather than on the bounds' middle. With no shops there
        // is nothing to fit, so the camera stays.
        if (!shopList.isEmpty()) {
            CameraUpdate update = CameraUpdateFactory.newLatLngBoundsWithMapCenter(boundBuilder.build(), new LatLng(currentLat, currentLng), 50);
            tencentMap.animateCamera(update);
        }


    }

    /**
     * The distance is formatted by MyTools.getDoubleTwoCode with "km" appended. Each service badge
     * is shown only when its flag is exactly 1; any other value hides it.
     */
    private void setClickShopInfo(MerchantBean merchantBean) {
        ImageLoader.getInstance().displayImage(merchantBean.getBusinessPoster(), shopImg, DisplayUtil.getDisplayImageOptions(R.drawable.default_loading_background));
        shopName.setText(merchantBean.getName());
        shopAddress.setText(merchantBean.getAddress());
        shopDistance.setText(MyTools.getDoubleTwoCode(merchantBean.getDis()) + "km");

        keepFitLayout.setVisibility(merchantBean.getMaintain() == 1 ? View.VISIBLE : View.GONE);
        beautyLayout.setVisibility(merchantBean.getCarBeauty() == 1 ? View.VISIBLE : View.GONE);
        repairLayout.setVisibility(merchantBean.getRepairs() == 1 ? View.VISIBLE : View.GONE);
        helpLayout.setVisibility(merchantBean.getRescue() == 1 ? View.VISIBLE : View.GONE);
        washLayout.setVisibility(merchantBean.getCarWash() == 1 ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback forwards the same event to mapView after calling super.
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
        // Stops location updates before the map view is destroyed, so no fix arrives at a
        // destroyed activity.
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
        // The loading dialog is dismissed for every result. On an error nothing else happens and
        // the map stays as it was.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (error == TencentLocation.ERROR_OK) {
            try {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Any exception in this block is swallowed and skips the remaining steps,
                // including removeUpdates.
                int direction = (int) location.getExtra().getDouble("direction");
                MLog.e("纬度=" + latitude + ",经度=" + longitude + "方向=" + direction);
                MLog.e("locationad", "======" + location.getCity() + location.getDistrict() + location.getStreet());
                // Keeps the first four digits of the city code and appends "00", e.g. "110105"
                // becomes "110100". A code shorter than four characters is not stored, and the
                // camera move and the reload still run.
                String cityCode = location.getCityCode();
                // Example: "110105" is stored as "110100".
                if (cityCode != null && cityCode.length() >= 4) {
                    app.setCurrentLocationCityId(cityCode.substring(0, 4) + "00");
                }
                MLog.e("asdfwaefaf", "定位===latitude======" + latitude + "====longitude====" + longitude);
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 15f, 0f, 0f));
                tencentMap.animateCamera(update);
                // The map is cleared after the camera move starts. The new fix becomes the centre
                // for later tab reloads.
                tencentMap.clear();
                currentLat = latitude;
                currentLng = longitude;
                getNeighborShopData(true, latitude, longitude);
                // Stopping updates after the first successful fix makes each relocate tap a single
                // request.
                mLocationManager.removeUpdates(this);
            } catch (Exception e) {
            }
        }

    }

    private void setCurrentLocation(double currentLat, double currentLng) {
        //在地图上添加Marker，并显示
        tencentMap.addMarker(new MarkerOptions().
                position(new LatLng(currentLat, currentLng))
                .title("当前位置")
                .tag("0000")
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_location))
                .draggable(true));
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
