/*
 * Shows a car's recorded trips for one day on a Tencent map, with a left drawer listing the trips
 * and a date picker to switch days. initData starts a location request, and the first successful
 * fix in onLocationChanged centres the camera, loads today's trips through getContrainData and
 * stops further updates. getContrainData posts the date and optional carId to /obd/recordapp,
 * fills the drawer's adapter and totals, and keeps the trips and behaviour events in fields that
 * setMarker draws from. Picking a date reloads through the same path, and tapping a trip redraws
 * everything and adds a red line for that trip.
 */
package com.melnoro.jiayibao.activity.car;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.DriverCarInfoConstraintAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.DriverInfoRecordBean;
import com.melnoro.jiayibao.bean.VehicleBehaviorListBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.CustomLoadingDialog;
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
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Receives location fixes itself; the listener is registered in initData and removed in
 * onLocationChanged and onDestroy.
 */
public class DriverInfoRecordActivity extends BaseActivity implements TencentLocationListener {

    MapView mapView;//地图控件
    ImageView backTobtn;//返回按钮
    TextView dateTime;//时间
    ImageView contrailBtn;//行程列表按钮
    LinearLayout main_drawable_layout;//左侧抽屉
    View shadowColorLayout;//阴影层
    RelativeLayout titleBarLayout;

    private TimePickerView selectTimePickView;//选择日期
    private PopupWindow leftPopupWindow;//左侧弹窗
    private ListView listView;
    private TencentLocationManager mLocationManager;

    /**
     * Taken from mapView in initMap; every overlay drawn by this class goes onto it.
     */
    TencentMap tencentMap = null;
    private DriverCarInfoConstraintAdapter constraintAdapter;
    private TextView carNumber, totalMile, totalFuel;
    /**
     * Trips from the last successful load; never left null after a success, because an absent
     * segList is replaced with an empty list.
     */
    private List<DriverInfoRecordBean> tempData;
    /**
     * Driving events from the last successful load; may be null when the response lacks
     * vehicleBehaviorList, which setMarker checks for, and a failed load leaves the previous value
     * in place.
     */
    private List<VehicleBehaviorListBean> behaviorListList;
    /**
     * An empty string means no car was passed in, and getContrainData then leaves carId out of the
     * request.
     */
    private String carId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedFullScreen = true;

    }


    @Override
    protected void initView() {

        // Shows today's date in the same year/month/day form that the date picker later writes.
        dateTime.setText(MyTools.getYear() + "年" + MyTools.getMonth() + "月" + MyTools.getDay() + "日");

        hideToolbarLine();
        HideTitleBar();
        if (Build.VERSION.SDK_INT >= 21)
            StatusBarCompat.translucentStatusBar(this, true);
        // Looks up the platform's status bar height; with a translucent status bar the title bar
        // would otherwise sit under it, so its top margin is pushed down by that height. A result
        // of 0 means the resource was not found and the margin is left alone.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(resourceId);
            titleBarLayout.setLayoutParams(layoutParams);
        }

        // The manager must exist before initData requests updates and before onDestroy removes
        // them.
        mLocationManager = TencentLocationManager.getInstance(this);
        // initData and initListener use the list view, totals and popup created here.
        initMap();
        initPopWindows();
        initLunarPicker();

    }

    //日期
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats as yyyy-MM-dd with zero padding, which the fixed substring positions used in the
        // picker callback depend on.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    // 初始化日期选择控件
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // getBeforeYearDay is read by position as yyyy-MM-dd: characters 0-4 give the year, 5-7
        // the month and 8-10 the day. The month is reduced by one because Calendar months start at
        // 0, so a text month of 01 becomes Calendar value 0.
        startDate.set(Integer.parseInt(MyTools.getBeforeYearDay().substring(0, 4)), Integer.parseInt(MyTools.getBeforeYearDay().substring(5, 7)) - 1, Integer.parseInt(MyTools.getBeforeYearDay().substring(8, 10)));
        Calendar endDate = Calendar.getInstance();
        // The range ends today, so dates after today cannot be picked.
        endDate.set(Integer.parseInt(MyTools.getYear()), Integer.parseInt(MyTools.getMonth()) - 1, Integer.parseInt(MyTools.getDay()));
        selectTimePickView = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTime(date);
                // Index -1 clears the highlighted trip, because the drawer is about to be filled
                // with another day's list.
                constraintAdapter.setIndex(-1);
                constraintAdapter.notifyDataSetChanged();
                dateTime.setText(time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日");
                // Rebuilds the same yyyy-MM-dd text from its parts and loads that day; the map is
                // redrawn when the response arrives.
                getContrainData(time.substring(0, 4) + "-" + time.substring(5, 7) + "-" + time.substring(8, 10));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current date to onTimeSelect above;
                                // the picker is dismissed only afterwards.
                                selectTimePickView.returnData();
                                selectTimePickView.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                selectTimePickView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.BLACK)
                .build();
    }

    /**
     * Shows the standard map without satellite or traffic layers and turns on the my-location
     * layer and zoom gestures, while the scale view, zoom controls, location button and compass
     * stay hidden.
     */
    private void initMap() {
        tencentMap = mapView.getMap();
        tencentMap.setSatelliteEnabled(false);
        tencentMap.setTrafficEnabled(false);
        tencentMap.setMapType(1000);
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setHandDrawMapEnable(true);

        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setScaleViewEnabled(false);
        uiSettings.setScaleViewPosition(80);
        uiSettings.setZoomGesturesEnabled(true);//设置缩放手势
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomPosition(6);
        uiSettings.setCompassEnabled(false);//获取或设置是否启用指南针指示物

    }


    // 接收MapView所在Activity的生命周期事件

    @Override
    protected void onStart() {
        super.onStart();
        // The map view is told of each lifecycle step after the activity's own handling; all six
        // lifecycle overrides follow this pattern.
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
        // Location updates are removed before the map is destroyed, so this activity stops
        // receiving fixes once it is going away.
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
     * Status changes of location providers are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // The loading dialog from initData is closed on every callback, whether or not the fix
        // succeeded.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // On any other error code nothing else happens and updates stay registered, so a later fix
        // can still load the day.
        if (error == TencentLocation.ERROR_OK) {

            try {
                double locationLat = tencentLocation.getLatitude();
                double locationLng = tencentLocation.getLongitude();
                // The direction extra is asked for by setAllowDirection(true) in initData.
                MLog.e("纬度=" + locationLat + ",经度=" + locationLng + "方向=" + (int) tencentLocation.getExtra().getDouble("direction"));
                MLog.e("locationad","======" + (tencentLocation.getCity()+tencentLocation.getDistrict()+tencentLocation.getStreet()));
                // Keeps the first four characters and appends "00"; "123456" becomes "123400". A
                // code shorter than four characters is not stored, and the trips still load.
                String cityCode = tencentLocation.getCityCode();
                if (cityCode != null && cityCode.length() >= 4) {
                    app.setCurrentLocationCityId(cityCode.substring(0, 4) + "00");
                }
                // The camera moves to the fix at zoom 15 with no tilt or rotation, and the map is
                // then cleared so that only the trips loaded next are drawn.
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(new LatLng(locationLat, locationLng), 15, 0, 0));
                tencentMap.animateCamera(cameraUpdate);
                tencentMap.clear();
                // Loads today's trips; the call returns before the response arrives, and the
                // response later redraws the map through setMarker.
                getContrainData(MyTools.getCurrentDayTime());
                // Removing updates here means only the first successful fix triggers a load; later
                // days are loaded only from the date picker.
                mLocationManager.removeUpdates(this);
            } catch (Exception e) {
            }

        }

    }


    @Override
    protected int getContentView() {
        return R.layout.driver_info_record_layout;
    }

    /**
     * Created lazily in initData and closed by the first location callback.
     */
    private CustomLoadingDialog loadDialog;

    @Override
    protected void initListener() {
        backTobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The drawer slides in from the left over the shadow layer, and the dismiss listener below
        // hides the shadow again, so the two stay in step however the drawer closes.
        contrailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftPopupWindow.showAtLocation(main_drawable_layout, Gravity.LEFT, 0, 0);
                shadowColorLayout.setVisibility(View.VISIBLE);
            }
        });
        leftPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowColorLayout.setVisibility(View.GONE);
            }
        });
        dateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimePickView.show();
            }
        });
        // Tapping a trip with track points highlights it, redraws the whole day, adds a red line
        // for that trip and fits the camera to it; a trip without points only shows a toast and
        // leaves the map and drawer as they are.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (!((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().isEmpty()) {
                    constraintAdapter.setIndex(position);
                    constraintAdapter.notifyDataSetChanged();

                    // setMarker clears the map first, so the red line of a previously tapped trip
                    // disappears before the new one is drawn.
                    setMarker((List<DriverInfoRecordBean>) constraintAdapter.getList());

                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    List<LatLng> list = new ArrayList<>();
                    for (int i = 0; i < ((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().size(); i++) {
                        LatLng latLngs = new LatLng(((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().get(i).getLatitude(),
                                ((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().get(i).getLongitude());
                        list.add(latLngs);
                        boundsBuilder.include(new LatLng(((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().get(i).getLatitude(), ((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().get(i).getLongitude()));
                    }
                    PolylineOptions options = new PolylineOptions()
                            .color(getResources().getColor(R.color.color_red_04))//设置折线颜色
                            .addAll(list)//设置折线经纬度数据
                            .width(10f);//设置宽度
                    tencentMap.addPolyline(options);//添加折线到地图
                    // Fits the camera to the tapped trip's points with 50 pixels of padding; the
                    // bounds are never empty because the trip's point list was checked above.
                    tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
                    leftPopupWindow.dismiss();
                } else {
                    MyToast("暂无定位数据");
                }
            }
        });

    }

    private void initPopWindows() {
        // The drawer's content view supplies the plate number, totals and trip list views that
        // initData and getContrainData fill.
        final View popView = getLayoutInflater().inflate(R.layout.main_left_drawer_layout, null, false);
        carNumber = (TextView) popView.findViewById(R.id.carNumber);
        totalMile = (TextView) popView.findViewById(R.id.totalMile);
        totalFuel = (TextView) popView.findViewById(R.id.totalFuel);
        listView = (ListView) popView.findViewById(R.id.listView);
        // Full-screen and focusable, so the drawer takes key and touch input while it is open.
        leftPopupWindow = new PopupWindow(popView,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        leftPopupWindow.setAnimationStyle(R.style.AnimationLeftFade);
        // With clipping disabled, the popup window may extend past the screen edges.
        leftPopupWindow.setClippingEnabled(false);
        // Touches that reach the drawer's root view close it; returning false leaves the event
        // unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popView != null && popView.isShown()) {
                    leftPopupWindow.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // An absent carId extra and an empty one both end up as an empty string, the value
        // getContrainData treats as no car.
        if (getIntent().getStringExtra("carId") != null && !getIntent().getStringExtra("carId").equals("")) {
            carId = getIntent().getStringExtra("carId");
        } else {
            carId = "";
        }
        // The adapter is created and attached only once, even if initData runs again.
        if (constraintAdapter == null) {
            constraintAdapter = new DriverCarInfoConstraintAdapter(ctx);
            listView.setAdapter(constraintAdapter);
        }
        // Falls back to the plate stored for the user when no plateNumber extra is given.
        if (getIntent().getStringExtra("plateNumber") != null && !getIntent().getStringExtra("plateNumber").equals("")) {
            carNumber.setText(getIntent().getStringExtra("plateNumber"));
        } else {
            carNumber.setText(UserUtil.getCarNumber(ctx));
        }

        // Asks for fixes every 1000 * 60 * 10 = 600000 ms (ten minutes), with direction, delivered
        // on the main looper so that onLocationChanged can touch the map and views directly.
        mLocationManager.requestLocationUpdates(TencentLocationRequest.create().
                setRequestLevel(4).
        setInterval(1000 * 60 * 10).
        setAllowDirection(true), this, getMainLooper());
        // The loading dialog stays up until the first location callback; a failure to show it is
        // ignored.
        try {
            if (loadDialog == null) {
                loadDialog = new CustomLoadingDialog(ctx, "定位中...");
            }
            if (!loadDialog.isShowing())
                loadDialog.show();
        } catch (Exception e) {
        }

    }

    //获取行程数据
    private void getContrainData(String time) {
        // Sends the date as the caller gives it; carId is added only when it is not empty.
        ApiParams apiparam = new ApiParams();
        apiparam.put("date", time);
        if (!carId.equals("")) {
            apiparam.put("carId", carId);
        }
        ApiHelper.post(ctx, getClass().getSimpleName(), apiparam, "/obd/recordapp", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // The progress indicator is dismissed before the result is checked, so it also
                // closes on failure.
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    // segList is parsed into trips for both the drawer and the map;
                    // vehicleBehaviorList goes into behaviorListList for the event markers.
                    tempData = JSON.parseArray(jsonObject.getString("segList"), DriverInfoRecordBean.class);
                    // A day without trips may come without segList.
                    if (tempData == null) {
                        tempData = new ArrayList<>();
                    }
                    behaviorListList = JSON.parseArray(jsonObject.getString("vehicleBehaviorList"), VehicleBehaviorListBean.class);
                    constraintAdapter.setList(tempData);
                    // Totals are shown as the server sends them, in km and L.
                    totalMile.setText("总里程 " + jsonObject.getString("totalMileAge") + "km");
                    totalFuel.setText("总油耗 " + jsonObject.getString("totalFuelAge") + "L");
                    // Draws from the same list just given to the adapter, so drawer positions
                    // match the trips on the map.
                    setMarker(tempData);
                } else {
                    result.toast(ctx);
                    // On failure the map, list and totals are reset to an empty day after the
                    // error toast.
                    tencentMap.clear();
                    constraintAdapter.setList(new ArrayList<DriverInfoRecordBean>());
                    totalMile.setText("总里程 0 km");
                    totalFuel.setText("总油耗 0 L");
                }
            }
        });
    }


    /**
     * Redraws the map for a day's trips: it clears every overlay, adds one marker per driving
     * event, joins all trip points into one blue line, marks the first and last point, and fits
     * the camera. Because the line is a single polyline, the end of one trip is joined straight to
     * the start of the next.
     */
    private void setMarker(List<DriverInfoRecordBean> data) {
        tencentMap.clear();
        if (null != behaviorListList && behaviorListList.size() > 0) {
            for (int i = 0; i < behaviorListList.size(); i++) {
                // Behaviour types 1 to 4 are harsh acceleration, harsh deceleration, sharp turn
                // and hard braking, each placed at the event's start point; any other type gets no
                // marker.
                switch (behaviorListList.get(i).getBehaviorType()) {
                    case 1:
                        tencentMap.addMarker(new MarkerOptions()
                                .position(new LatLng(behaviorListList.get(i).getStartLatitude(), behaviorListList.get(i).getStartLongitude()))
                                .title("急加速")
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.siji_jiasu_icon))
                                .draggable(false));
                        break;
                    case 2:
                        tencentMap.addMarker(new MarkerOptions()
                                .position(new LatLng(behaviorListList.get(i).getStartLatitude(), behaviorListList.get(i).getStartLongitude()))
                                .title("急减速")
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.siji_jiansu_icon))
                                .draggable(false));
                        break;
                    case 3:
                        tencentMap.addMarker(new MarkerOptions()
                                .position(new LatLng(behaviorListList.get(i).getStartLatitude(), behaviorListList.get(i).getStartLongitude()))
                                .title("急转弯")
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.siji_zhuanwan_icon))
                                .draggable(false));
                        break;
                    case 4:
                        tencentMap.addMarker(new MarkerOptions()
                                .position(new LatLng(behaviorListList.get(i).getStartLatitude(), behaviorListList.get(i).getStartLongitude()))
                                .title("急刹车")
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.siji_shache_icon))
                                .draggable(false));
                        break;
                }
            }
        }
        //绘制轨迹
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // hasPoint records whether any point went into the bounds, so the camera only moves when
        // there is something to fit.
        boolean hasPoint = false;
        List<LatLng> list = new ArrayList<>();
        // Points are added trip by trip in list order; with trip A of 3 points and trip B of 2
        // points, the line has 5 points and its third segment runs from A's last point to B's
        // first.
        for (int j = 0; j < data.size(); j++) {
            for (int i = 0; i < data.get(j).getSegTrackData().size(); i++) {
                hasPoint = true;
                LatLng latLngs = new LatLng(data.get(j).getSegTrackData().get(i).getLatitude(), data.get(j).getSegTrackData().get(i).getLongitude());
                list.add(latLngs);
                boundsBuilder.include(new LatLng(data.get(j).getSegTrackData().get(i).getLatitude(), data.get(j).getSegTrackData().get(i).getLongitude()));
            }
        }
        // The line is added even when no points were found, in which case it is empty.
        PolylineOptions options = new PolylineOptions()
                .color(getResources().getColor(R.color.color_blue_04))//设置折线颜色
                .addAll(list)//设置折线经纬度数据
                .width(10f);//设置宽度
        tencentMap.addPolyline(options);//添加折线到地图
        //绘制起始坐标点

        if (!data.isEmpty() && data.get(0).getSegTrackData() != null && !data.get(0).getSegTrackData().isEmpty())
            tencentMap.addMarker(new MarkerOptions()
                    .position(new LatLng(data.get(0).getSegTrackData().get(0).getLatitude(), data.get(0).getSegTrackData().get(0).getLongitude()))
                    .title("起始位置")
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.driver_record_start_icon))
                    .draggable(false));

        // The end marker uses the last point of the last trip; the start and end markers are each
        // skipped when their trip has no points, even if other trips do.
        if (!data.isEmpty() && data.get(data.size() - 1).getSegTrackData() != null && !data.get(data.size() - 1).getSegTrackData().isEmpty())
            tencentMap.addMarker(new MarkerOptions()
                    .position(new LatLng(data.get(data.size() - 1).getSegTrackData().get(data.get(data.size() - 1).getSegTrackData().size() - 1).getLatitude(), data.get(data.size() - 1).getSegTrackData().get(data.get(data.size() - 1).getSegTrackData().size() - 1).getLongitude()))
                    .title("结束位置")
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.driver_record_end_icon))
                    .draggable(false));
        if (hasPoint) {
            tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
        }
    }

    /**
     * Marks the position held by the application object as the current location; it does not clear
     * the map first.
     */
    private void setCurrentCarLocation() {
        tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(app.getLocationLat(), app.getLocationLng()))
                .title("当前位置")
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_location))
                .draggable(false));
    }
}
