/*
 * Shows one car's driving data for a chosen day on a Tencent map, with day buttons, a slide-in
 * list of trip segments and counts of harsh driving events. initData reads the car from the Intent
 * and starts a location request. The first successful fix in onLocationChanged centres the map,
 * loads today's data through getContrainData and stops the updates. Each day button resets the
 * styles of all seven buttons, highlights itself and calls getContrainData for its date. That
 * response fills the text views, the popup list and the shared tempData and behaviorListList
 * fields. setMarker draws from those fields, and picking a list row redraws the whole track, then
 * overlays that segment and zooms to it.
 */
package com.melnoro.jiayibao.activity.business;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.car.DriverCarCheckActivity;
import com.melnoro.jiayibao.adapter.DriverCarInfoConstraintAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.DriverInfoRecordBean;
import com.melnoro.jiayibao.bean.VehicleBehaviorListBean;
import com.melnoro.jiayibao.bean.segTrackDataBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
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
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class BussinessManageCarDataActivity extends BaseActivity implements TencentLocationListener
{
    MapView mapView;
    /**
     * Set in initMap from mapView. All drawing code in this class uses it, so it can only run
     * after initView.
     */
    TencentMap tencentMap = null;
    LinearLayout contrailBtn;
    LinearLayout main_drawable_layout;
    View shadowColorLayout;
    LinearLayout ruleCheckLayout;
    LinearLayout checkCarLayout;
    TextView todayRadioBtn;
    TextView firstRadioBtn;
    TextView twoRadioBtn;
    TextView threeRadioBtn;
    TextView fourRadioBtn;
    TextView fiveRadioBtn;
    TextView yesterdayRadioBtn;
    TextView carUserName;
    TextView carPlateNumber;
    TextView currentAddress;
    TextView onlineTime;
    TextView currentDayMile;
    TextView currentMonthMile;
    TextView rapidAccelerationCount;
    TextView rapidDecelerationCount;
    TextView slamBreakCount;
    TextView takeSuddenCount;
    View accStatus;
    private CustomLoadingDialog loadDialog;
    private TencentLocationManager mLocationManager;
    /**
     * Holds the empty string when the Intent has no carId or an empty one. It is sent with each
     * data request and passed to the vehicle check and violation query screens.
     */
    private String carId = "";
    /**
     * Trip segments from the last successful response. Each one holds ordered track points, which
     * setMarker joins into one polyline.
     */
    private  List<DriverInfoRecordBean> tempData;
    /**
     * Harsh-driving events from the last successful response. setMarker reads this field rather
     * than taking it as a parameter, so its markers come from the last successful load.
     */
    private List<VehicleBehaviorListBean> behaviorListList;
    private String userId = "";
    private ListView listView;
    private TextView carNumber;
    private TextView totalMile;
    private TextView totalFuel;
    private PopupWindow leftPopupWindow;
    private DriverCarInfoConstraintAdapter constraintAdapter;
    /**
     * initData appends six request dates here, oldest first. Index k is the date for the k-th day
     * button, from firstRadioBtn to yesterdayRadioBtn; today is requested separately.
     */
    private ArrayList<String> timeList = new ArrayList<>();

    @Override protected int getContentView()
    {
        return R.layout.bussiness_manage_car_data_layout;
    }

    /**
     * Creates the location manager, sets up the map and builds the popup. initListener and
     * initData use leftPopupWindow, listView, carNumber and mLocationManager, so they depend on
     * this running first.
     */
    @Override protected void initView()
    {
        setTitle("车辆数据");
        hideToolbarLine();
        mLocationManager = TencentLocationManager.getInstance(this);
        initMap();
        initPopWindows();
    }

    private void initMap()
    {
        tencentMap = mapView.getMap();
        tencentMap.setSatelliteEnabled(false);    //关闭卫星图
        tencentMap.setTrafficEnabled(false);      //关闭实时路况
        tencentMap.setMapType(1000); //设置普通地图
        tencentMap.setMyLocationEnabled(true); //设置当前位置可见
        tencentMap.setHandDrawMapEnable(true); //开启手绘地图
        //获取地图的UI控制器
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setScaleViewEnabled(false);  //标尺
        uiSettings.setScaleViewPosition(80);
        uiSettings.setZoomGesturesEnabled(true); // 设置缩放手势是否可用
        uiSettings.setZoomControlsEnabled(false); //缩放按钮
        uiSettings.setMyLocationButtonEnabled(false); // 设置定位按钮
        uiSettings.setZoomPosition(6);
        uiSettings.setCompassEnabled(false);//北部图标
    }

    /**
     * Wires the seven day buttons and the two entry layouts to this activity's onClick, and gives
     * the popup its own open, dismiss and row handlers.
     */
    @Override protected void initListener()
    {

        firstRadioBtn.setOnClickListener(this);
        twoRadioBtn.setOnClickListener(this);
        threeRadioBtn.setOnClickListener(this);
        fourRadioBtn.setOnClickListener(this);
        fiveRadioBtn.setOnClickListener(this);
        yesterdayRadioBtn.setOnClickListener(this);
        todayRadioBtn.setOnClickListener(this);
        checkCarLayout.setOnClickListener(this);
        ruleCheckLayout.setOnClickListener(this);
        // Opening the popup under the toolbar shows the shade layer, and the dismiss listener
        // below hides it again, so the two must stay paired.
        contrailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftPopupWindow.showAsDropDown(getToolBar());
                shadowColorLayout.setVisibility(View.VISIBLE);
            }
        });

        leftPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowColorLayout.setVisibility(View.GONE);
            }
        });

        // On a row pick, marks the row as selected, redraws the full track and event markers, then
        // overlays the chosen segment in red and fits the camera to it. setMarker clears the map,
        // so the red line has to be added after it or it would be wiped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                constraintAdapter.setIndex(position);
                constraintAdapter.notifyDataSetChanged();
                setMarker(constraintAdapter.getList());
                LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
                List<LatLng> latLngList = new ArrayList<LatLng>();
                // Each track point of the selected segment goes into both the line and the bounds.
                // For example, three points give a three-point red line and a box spanning those
                // three points.
                for (int i = 0; i < ((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().size(); i++) {
                    latLngList.add(new LatLng(((segTrackDataBean) ((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().get(i)).getLatitude(),((segTrackDataBean) ((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().get(i)).getLongitude()));
                    latLngBoundsBuilder.include(new LatLng(((segTrackDataBean) ((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().get(i)).getLatitude(),((segTrackDataBean) ((DriverInfoRecordBean) constraintAdapter.getList().get(position)).getSegTrackData().get(i)).getLongitude()));
                }
                tencentMap.addPolyline(new PolylineOptions()
                        .color(getResources().getColor(R.color.color_red_04))
                        .addAll(latLngList)
                        .width(10));
                // Fits the camera to the chosen segment's points with 50 of padding, then closes
                // the list.
                tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 50));
                leftPopupWindow.dismiss();
            }
        });

    }

    /**
     * Fills the header from Intent extras, binds the list adapter once, starts the location
     * request that leads to the first data load, and labels the day buttons.
     */
    @Override protected void initData()
    {
        // A null or empty extra becomes the empty string; a non-empty extra is kept as it is.
        // userId below follows the same rule.
        carId = getIntent().getStringExtra("carId")!=null&&!getIntent().getStringExtra("carId").equals("")?getIntent().getStringExtra("carId"):"";
        userId = getIntent().getStringExtra("userId")!=null&&!getIntent().getStringExtra("userId").equals("")?getIntent().getStringExtra("userId"):"";
        carUserName.setText(getIntent().getStringExtra("userName"));
        carPlateNumber.setText(getIntent().getStringExtra("plateNumber"));
        currentAddress.setText(getIntent().getStringExtra("address"));
        // The adapter is created only if absent, so the popup list keeps one adapter.
        // getContrainData and the row handler both use this instance.
        if (constraintAdapter == null) {
            constraintAdapter = new DriverCarInfoConstraintAdapter(ctx);
            listView.setAdapter(constraintAdapter);
        }

        // The popup title shows the plate from the Intent when there is one; otherwise it shows
        // the plate that UserUtil returns for this context.
        if (getIntent().getStringExtra("plateNumber") != null && !getIntent().getStringExtra("plateNumber").equals("")) {
            carNumber.setText(getIntent().getStringExtra("plateNumber"));
        }else
        carNumber.setText(UserUtil.getCarNumber(ctx));
        // Asks for location fixes every 600000 ms on the main looper. onLocationChanged removes
        // this request after its first successful fix, and onDestroy removes it in any case.
        mLocationManager.requestLocationUpdates(
                TencentLocationRequest.create().setRequestLevel(4)
                        .setInterval(600000)
                        .setAllowDirection(true), this, getMainLooper());

        // Shows a loading dialog until the first location callback. Any exception here is
        // swallowed and does not stop the rest of initData.
        try {
            if (loadDialog == null) {
                loadDialog = new CustomLoadingDialog(ctx, "定位中...");
            }
            if (!loadDialog.isShowing()) {
                loadDialog.show();
            }
        } catch (Exception e) {
        }

        // i runs from 1 to 6, passing -6 up to -1 to getBeforeTime. For example, i = 1 stores the
        // -6 date at timeList index 0 and labels firstRadioBtn with its weekday. i = 6 stores the
        // -1 date, but its button gets fixed text instead of a weekday.
        for (int i = 1; i < 7; i++) {
            timeList.add(MyTools.getBeforeTime(-(7 - i)));
            switch (i) {
                case 1:
                    firstRadioBtn.setText(MyTools.getWeek(MyTools.getBeforeTime(-(7 - i))));
                    break;
                case 2:
                    twoRadioBtn.setText(MyTools.getWeek(MyTools.getBeforeTime(-(7 - i))));
                    break;
                case 3:
                    threeRadioBtn.setText(MyTools.getWeek(MyTools.getBeforeTime(-(7 - i))));
                    break;
                case 4:
                    fourRadioBtn.setText(MyTools.getWeek(MyTools.getBeforeTime(-(7 - i))));
                    break;
                case 5:
                    fiveRadioBtn.setText(MyTools.getWeek(MyTools.getBeforeTime(-(7 - i))));
                    break;
                case 6:
                 yesterdayRadioBtn.setText("昨日");
                    break;
                default:break;
            }
        }
    }

    /**
     * The day buttons share one pattern: setBackStatus clears all seven, the clicked one turns
     * white on blue, and its date is requested. So after each tap exactly one button looks
     * selected.
     */
    @Override public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.checkCarLayout:
            startActivity(new Intent(ctx, DriverCarCheckActivity.class)
                    .putExtra("carId",carId));
                break;
            case R.id.todayRadioBtn:
            setBackStatus();
            todayRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_white));
            todayRadioBtn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
            // Today is not in timeList. Its date comes from MyTools.getCurrentDayTime, the same
            // value that onLocationChanged loads at startup.
            getContrainData(MyTools.getCurrentDayTime());
            break;
            case R.id.firstRadioBtn:
            setBackStatus();
            firstRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_white));
            firstRadioBtn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
            // timeList indices 0 to 5 map in order to firstRadioBtn through yesterdayRadioBtn,
            // matching the order in which initData filled them.
            getContrainData(timeList.get(0));
            break;
            case R.id.twoRadioBtn:
            setBackStatus();
            twoRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_white));
            twoRadioBtn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
            getContrainData(timeList.get(1));
                break;
            case R.id.threeRadioBtn:
                setBackStatus();
            threeRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_white));
            threeRadioBtn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
            getContrainData(timeList.get(2));
                break;
            case R.id.fourRadioBtn:
                setBackStatus();
            fourRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_white));
            fourRadioBtn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
            getContrainData(timeList.get(3));

                break;
            case R.id.fiveRadioBtn:
                setBackStatus();
            fiveRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_white));
            fiveRadioBtn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
            getContrainData(timeList.get(4));

                break;
            case R.id.yesterdayRadioBtn:
                 setBackStatus();
            yesterdayRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_white));
            yesterdayRadioBtn.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
            getContrainData(timeList.get(5));

                break;
            case R.id.ruleCheckLayout:
            // Opens the violation query page only when MyTools.checkUserStatus returns true. The
            // address is the server base plus the query path, with carId appended; for example,
            // carId 42 gives .../userapp/getWzResultView?carId=42.
            if (MyTools.checkUserStatus(ctx)) {
                Intent intentRule = new Intent(ctx, WebViewActivity.class);
                intentRule.putExtra("title", "违章查询");
                intentRule.putExtra("isUrl", true);
                intentRule.putExtra("webcontent", Constants.HttpUrl + "/userapp/getWzResultView" + "?" + "carId=" + carId);
                startActivity(intentRule);
            }
                break;
            default:
                break;
        }

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Returns all seven day buttons to black text with no background, undoing whichever one was
     * highlighted before.
     */
    private void setBackStatus()
    {
        firstRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_black));
        firstRadioBtn.setBackground(null);
        twoRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_black));
        twoRadioBtn.setBackground(null);
        threeRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_black));
        threeRadioBtn.setBackground(null);
        fourRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_black));
        fourRadioBtn.setBackground(null);
        fiveRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_black));
        fiveRadioBtn.setBackground(null);
        yesterdayRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_black));
        yesterdayRadioBtn.setBackground(null);
        todayRadioBtn.setTextColor(ctx.getResources().getColor(R.color.color_black));
        todayRadioBtn.setBackground(null);
    }

    /**
     * Builds the full-screen, focusable popup that holds the plate, the total mileage and fuel
     * lines, and the segment list. Its views are kept in fields because initData, initListener and
     * the data callback all write to them.
     */
    private void initPopWindows()
    {
        final View popView = getLayoutInflater().inflate(R.layout.main_left_drawer_layout, null, false);
        carNumber = (TextView) popView.findViewById(R.id.carNumber);
        totalMile = (TextView) popView.findViewById(R.id.totalMile);
        totalFuel = (TextView) popView.findViewById(R.id.totalFuel);
        listView = (ListView) popView.findViewById(R.id.listView);
        leftPopupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        leftPopupWindow.setAnimationStyle(R.style.AnimationLeftFade);
        // With clipping off, the popup window may extend past the screen bounds.
        leftPopupWindow.setClippingEnabled(false);
        // A touch that reaches the popup's root view closes the popup. Returning false leaves the
        // event unconsumed.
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

    /**
     * Clears the map, then posts the date and carId to /car/qiyecarData. On reply it either fills
     * the views from the response, or empties the list and sets the totals and counters to zero.
     * The map stays empty on failure; on success it gets a track only when segList has at least
     * one segment.
     */
    private void getContrainData(String time)
    {
        tencentMap.clear();
        ApiParams params = new ApiParams();
        params.put("datetime", time);
        params.put("carId",carId);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/qiyecarData", true, new ApiCallBack()
        {
            @Override public void receive(Result result)
            {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject object = JSON.parseObject(result.getAllResult());
                    // segList and vehicleBehaviorList replace the shared fields that setMarker and
                    // the row handler read later.
                    tempData = JSON.parseArray(object.getString("segList"),DriverInfoRecordBean.class);
                    behaviorListList = JSON.parseArray(object.getString("vehicleBehaviorList"),VehicleBehaviorListBean.class);
                    constraintAdapter.setList(tempData);
                    // Index -1 clears any row that was selected for the previous day.
                    constraintAdapter.setIndex(-1);
                    // Totals are shown as returned. For example, totalMileAge 12.5 and
                    // totalFuelAge 3 give "总里程 12.5km" and "总油耗 3L".
                    totalMile.setText("总里程 " + object.getString("totalMileAge") + "km");
                    totalFuel.setText("总油耗 " + object.getString("totalFuelAge") + "L");
                    // This two-colour choice stands only when accStatus is outside -1 to 2; for
                    // those four values the switch below sets the background again. With
                    // fastjson's getIntValue, a missing key reads as 0.
                    if (object.getIntValue("accStatus") == 1) {
                        accStatus.setBackground(ctx.getResources().getDrawable(R.drawable.green_bg_corner_shape));
                    }else{
                        accStatus.setBackground(ctx.getResources().getDrawable(R.drawable.red_bg_corner_shape));
                    }
                    // Final colour for each accStatus value: -1 blue, 0 red, 1 yellow, 2 green.
                    switch (object.getIntValue("accStatus")) {
                        case -1:
                            accStatus.setBackground(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_01_shape));
                            break;
                        case 0:
                            accStatus.setBackground(ctx.getResources().getDrawable(R.drawable.red_bg_corner_shape));
                            break;
                        case 1:
                            accStatus.setBackground(ctx.getResources().getDrawable(R.drawable.yellow_bg_corner_shape));
                            break;
                        case 2:
                            accStatus.setBackground(ctx.getResources().getDrawable(R.drawable.green_bg_corner_shape));
                            break;
                        default:break;
                    }
                    // setMarker needs at least one track segment
                    if(tempData != null && tempData.size() > 0) {
                        setMarker(tempData);
                    }
                    // The header and counters come from the response, replacing the Intent values
                    // set in initData.
                    carUserName.setText(object.getString("owner"));
                    carPlateNumber.setText(object.getString("plateNumber"));
                    currentAddress.setText(object.getString("address"));
                    onlineTime.setText(object.getString("duration"));
                    currentDayMile.setText(object.getString("totalMileAge"));
                    currentMonthMile.setText(object.getString("totalFuelAge"));
                    rapidAccelerationCount.setText(object.getString("hAccelerateTimes"));
                    rapidDecelerationCount.setText(object.getString("hDecelerateTimes"));
                    slamBreakCount.setText(object.getString("hBrakeTimes"));
                    takeSuddenCount.setText(object.getString("hSwerveTimes"));



                } else {
                    // On failure, the reply's message is toasted, the map and list are emptied,
                    // and each counter shows zero. The header views keep their previous text.
                    result.toast(ctx);
                    tencentMap.clear();
                    constraintAdapter.setList(new ArrayList<DriverInfoRecordBean>());
                    totalMile.setText("总里程 " + 0 + " km");
                    totalFuel.setText("总油耗 " + 0 + " L");
                    onlineTime.setText("0");
                    currentDayMile.setText("0");
                    currentMonthMile.setText("0");
                    rapidAccelerationCount.setText("0");
                    rapidDecelerationCount.setText("0");
                    slamBreakCount.setText("0");
                    takeSuddenCount.setText("0");
                }
            }
        });
    }


    /**
     * Clears the map and marks each harsh-driving event from behaviorListList. It then joins every
     * point of every segment, in list order, into one blue line with start and end markers, and
     * fits the camera to all points. The list must hold at least one segment, and its first and
     * last segments at least one point each, because both end markers index them directly.
     */
    private void setMarker(List<DriverInfoRecordBean> tempData)
    {
        tencentMap.clear();
        if (behaviorListList != null && behaviorListList.size() > 0) {
            for (int i = 0; i < behaviorListList.size(); i++) {
                // Types 1 to 4 each get their own icon and title at the event's start position;
                // other types get no marker.
                switch (behaviorListList.get(i).getBehaviorType()) {
                    case 1: tencentMap.addMarker(new MarkerOptions()
                            .position(new LatLng(behaviorListList.get(i).getStartLatitude(), behaviorListList.get(i).getStartLongitude())) //必须设置
                            .title("急加速")
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.siji_jiasu_icon))
                            .draggable(false));
                        break;
                    case 2: tencentMap.addMarker(new MarkerOptions()
                            .position(new LatLng(behaviorListList.get(i).getStartLatitude(), behaviorListList.get(i).getStartLongitude())) //必须设置
                            .title("急减速")
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.siji_jiansu_icon))
                            .draggable(false));
                        break;
                    case 3: tencentMap.addMarker(new MarkerOptions()
                            .position(new LatLng(behaviorListList.get(i).getStartLatitude(), behaviorListList.get(i).getStartLongitude())) //必须设置
                            .title("急转弯")
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.siji_zhuanwan_icon))
                            .draggable(false));
                        break;
                    case 4: tencentMap.addMarker(new MarkerOptions()
                            .position(new LatLng(behaviorListList.get(i).getStartLatitude(), behaviorListList.get(i).getStartLongitude())) //必须设置
                            .title("急刹车")
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.siji_shache_icon))
                            .draggable(false));
                        break;
                    default:break;
                }
            }
        }
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        List<LatLng> latLngList = new ArrayList<LatLng>();
        // Segments are joined end to end, so the last point of one segment links straight to the
        // first point of the next. For example, segments of 3 and 2 points give one 5-point line.
        for (int i = 0; i < tempData.size(); i++) {
            for (int j = 0; j < tempData.get(i).getSegTrackData().size(); j++) {
                latLngList.add(new LatLng(((segTrackDataBean) tempData.get(i).getSegTrackData().get(j)).getLatitude(),((segTrackDataBean) tempData.get(i).getSegTrackData().get(j)).getLongitude()));
                latLngBoundsBuilder.include(new LatLng(((segTrackDataBean) tempData.get(i).getSegTrackData().get(j)).getLatitude(),((segTrackDataBean) tempData.get(i).getSegTrackData().get(j)).getLongitude()));
            }
        }
        tencentMap.addPolyline(new PolylineOptions()
                .color(getResources().getColor(R.color.color_blue_04))
                .addAll(latLngList)
                .width(10));
        // The start marker sits at the first point of the first segment, and the end marker below
        // at the last point of the last segment. In the 3-and-2 example, the end marker sits at
        // point 1 of segment 1.
        tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(((segTrackDataBean) tempData.get(0).getSegTrackData().get(0)).getLatitude(),((segTrackDataBean) tempData.get(0).getSegTrackData().get(0)).getLongitude())) //必须设置
                .title("起始位置")
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.driver_record_start_icon))
                .draggable(false));
        tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(((segTrackDataBean) tempData.get(tempData.size() - 1).getSegTrackData().get(tempData.get(tempData.size() - 1).getSegTrackData().size() - 1)).getLatitude(),((segTrackDataBean) tempData.get(tempData.size() - 1).getSegTrackData().get(tempData.get(tempData.size() - 1).getSegTrackData().size() - 1)).getLongitude())) //必须设置
                .title("结束位置")
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.driver_record_end_icon))
                .draggable(false));
        // The bounds cover every track point but not the event markers, with 50 of padding.
        tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 50));
    }

    /**
     * Each lifecycle callback calls super first and then forwards the same event to mapView, as
     * the map SDK expects.
     */
    @Override protected void onStart()
    {
        super.onStart();
        mapView.onStart();
    }

    @Override protected void onRestart()
    {
        super.onRestart();
        mapView.onRestart();
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        // Stops location updates in case no successful fix removed them earlier, before the map is
        // destroyed.
        mLocationManager.removeUpdates(this);
        mapView.onDestroy();
    }

    @Override protected void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override protected void onStop()
    {
        super.onStop();
        mapView.onStop();
    }

    /**
     * Every callback closes the loading dialog, whatever its error code. Only a successful fix
     * goes on to centre the map, load today's data and stop updates. On an error the request stays
     * registered, so a later callback can try again.
     */
    @Override public void onLocationChanged(TencentLocation location, int error, String reason)
    {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (error == TencentLocation.ERROR_OK) {
            double lat;
            double lng;
            // An exception anywhere in this block ends the handler without a message, and the
            // steps after it are skipped.
            try {
                lat = location.getLatitude();// 获取纬度信息
                lng = location.getLongitude(); // 获取经度信息
                // The direction comes from the location's extra bundle and is logged truncated to
                // an int.
                MLog.e("纬度=" + lat + ",经度=" + lng + "方向=" + (int) location.getExtra().getDouble(
                        "direction"));// 方向
                MLog.e("locationad", "======" + location.getCity() + location.getDistrict() + location.getStreet());
                // Keeps the first four characters of the city code and appends "00", so "123456"
                // becomes "123400". A code shorter than four characters is not stored, and the
                // camera move, the data load and the removal of updates still run.
                String cityCode = location.getCityCode();
                if (cityCode != null && cityCode.length() >= 4) {
                    app.setCurrentLocationCityId(cityCode.substring(0, 4) + "00");
                }
                // Centres the map on the fix at zoom level 15, with no tilt and no rotation.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition (new CameraPosition(new LatLng(lat, lng), 15, 0, 0));
                tencentMap.animateCamera(cameraUpdate);
                // At startup, today's data waits for this location fix. getContrainData clears the
                // map, and setMarker then fits the camera to the day's track.
                getContrainData(MyTools.getCurrentDayTime());
                // Removing updates here keeps later fixes from reloading today's data and moving
                // the camera again.
                mLocationManager.removeUpdates(this);
            } catch (Exception e) {
            }
        }
    }
}
