/*
 * Runs the order form for a property-company car service: the user picks a car, a property
 * company, one of that company's service items, a service time and the car's location, then
 * submits an order and moves on to payment. Saved cars load when the screen opens; picking a
 * company fetches its service list, which clears any earlier item choice and price. The car,
 * company, map-location and settings screens report back through onActivityResult, routed by
 * request code. Each onStart checks GPS and location permission, then either prompts for them or
 * requests a Tencent location fix that fills the location field when it is still empty; onStop
 * drops location updates.
 */
package com.melnoro.jiayibao.activity.property;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.car.CarSelectInsuranceActivity;
import com.melnoro.jiayibao.activity.me.AllCarActivity;
import com.melnoro.jiayibao.activity.order.OrderPayActivity;
import com.melnoro.jiayibao.adapter.ShoperDetailServiceProjectAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.CarpoListBean;
import com.melnoro.jiayibao.bean.MainHomeNearbyShopBean;
import com.melnoro.jiayibao.bean.OrderDetailOrderBean;
import com.melnoro.jiayibao.bean.OrderDetailSellerpoBean;
import com.melnoro.jiayibao.bean.ShopServiceProjectBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.NonScrollListView;
import com.melnoro.jiayibao.view.dialog.CustomLoadingDialog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements TencentLocationListener so that this activity itself is the listener registered for
 * fixes and later removed with removeUpdates(this).
 */
public class PropertyOrderCarWayActivity extends BaseActivity implements TencentLocationListener {
    TextView serviceTypeName;
    LinearLayout carNumberLayout;
    TextView carNumber;
    LinearLayout propertyCompanyNameLayout;
    TextView propertyCompanyName;
    NonScrollListView serviceListView;
    TextView servicePrice;
    LinearLayout serviceTimeLayout;
    TextView serviceTime;
    EditText carLocation;
    ImageView carLocationImg;
    EditText phoneNumber;
    EditText reMarkText;
    CheckBox provisionCheckBox;
    TextView provisionText;
    Button submitBtn;
    TextView totalPrice;
    //定义消息
    private static final int SELECT_CAR_NUMBER_CODE = 11;
    /**
     * The request codes 11, 12, 1203 and 1204, plus the literal 125 used for the map screen, are
     * all distinct so onActivityResult can tell which screen returned.
     */
    private static final int SELECT_PROPERTY_COMPANY_CODE = 12;
    private static final int OPEN_GPS_LOCATION_CODE = 1203;//开启手机GPS定位
    private static final int OPEN_PERMISSION_LOCATION_CODE = 1204;//开启手机定位权限
    //定义参数
    private int serviceType = 0;
    /**
     * Only the first element is used, for carId and the plate text; submitting requires a non-null
     * first element with a plate number.
     */
    private List<CarpoListBean> selectedCarpoList = new ArrayList<>();
    /**
     * Id of the first selected car, sent as carId; stays empty until a default car loads or the
     * user picks one.
     */
    private String carId = "";
    /**
     * Read from the intent; forwarded to the company list screen and sent as categoryId when a
     * company's services are fetched.
     */
    private String category = "";                         //所属分类
    /**
     * Stays null until the company screen returns a choice; submitting is refused while it is
     * null.
     */
    private MainHomeNearbyShopBean selectPropertyCompanyData;       //选择的物业公司的详情数据
    /**
     * Sent as arriveTime; initView seeds it from MyTools, so an order placed without opening the
     * picker uses that value.
     */
    private String selectTime = "";
    //定义服务项目
    private ShoperDetailServiceProjectAdapter projectAdapter;
    private List<ShopServiceProjectBean> serviceListData;
    private String serviceName = "";
    /**
     * Id of the chosen service item, sent as suiteId; an empty string means no item is chosen, and
     * it is cleared each time a company's list loads.
     */
    private String orderPojectId = "";
    /**
     * Null until the first car fetch succeeds; its check flags mirror the current selection so the
     * selector screen can show it.
     */
    private List<CarpoListBean> carpoList;
    private OrderDetailSellerpoBean sellerpoData;
    private TencentLocationManager mLocationManager;
    /**
     * Assigned in onStart; checkLocation reads it and so relies on onStart having run first.
     */
    private LocationManager lm;
    private DefaultDialog openGpsDialog;            //GPS定位开启
    private DefaultDialog openLocationPermissionDialog;    //定位权限开启
    /**
     * Created on first use; shown while waiting for a fix and dismissed when a fix arrives or when
     * checkLocation cannot request one.
     */
    private CustomLoadingDialog loadDialog;
    //时间
    private TimePickerView selectTimePickView;   //服务时间弹出框
    @Override
    protected int getContentView() {
        return R.layout.property_order_car_way_layout;
    }

    @Override
    protected void initView() {
        setTitle("车服小管家");
        // Seeds the default service time so that the label and the submitted value agree before
        // the picker is used.
        selectTime = MyTools.getCurrentHousrDayTime();
        serviceTime.setText(selectTime);
        // Shared by onStart, onStop, checkLocation and onLocationChanged for requesting and
        // removing updates.
        mLocationManager = TencentLocationManager.getInstance(this);
        initLunarPicker();
        MyTools.setTextUndeline(provisionText);
    }

    // 初始化时间选择器
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();

        // The picker opens on the current time and sets now as the start of its range with no end;
        // the flags show the year, month, day, hour and minute wheels and hide seconds, so a pick
        // has minute precision, matching getTime.
        selectTimePickView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a time replaces both the value to submit and the label shown.
                selectTime = getTime(date);
                serviceTime.setText(selectTime);
            }
        }).setDate(selectedDate)//当前选中的日期
                .setRangDate(startDate, null)//设置起始和结束时间
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData comes before dismiss so that onTimeSelect receives
                                // the wheels' current value; cancel only dismisses, keeping the
                                // old time.
                                selectTimePickView.returnData();
                                selectTimePickView.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectTimePickView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})//分别是年月日时分
                .isCenterLabel(false)
                .setDividerColor(Color.BLACK)
                .build();
    }

    @Override
    protected void initListener() {
        // All these views are handled by the switch in onClick.
        carNumberLayout.setOnClickListener(this);
        propertyCompanyNameLayout.setOnClickListener(this);
        serviceTimeLayout.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        provisionText.setOnClickListener(this);
        carLocationImg.setOnClickListener(this);
        serviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //服务项目选择
                //1.先清除所有选中状态
                for (int i = 0; i < projectAdapter.getList().size(); i++) {
                    // Clearing every item before marking the tapped one keeps the list
                    // single-choice.
                    projectAdapter.getList().get(i).setSelect(false);
                }
                // This id becomes suiteId in submitOrder.
                orderPojectId = projectAdapter.getList().get(position).getId();
                projectAdapter.getList().get(position).setSelect(true);
                projectAdapter.notifyDataSetChanged();
                //服务项目费用
                servicePrice.setText("¥" + projectAdapter.getList().get(position).getHourPrice());
                // The parentheses make the addition happen before string concatenation, so with
                // numeric prices 30 and 20 the label reads 合计：¥50 and not ¥3020.
                totalPrice.setText("合计：¥" + (projectAdapter.getList().get(position).getHourPrice() + projectAdapter.getList().get(position).getPrice()));

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch routes it by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.carNumberLayout:
                //车牌照选择
                if (carpoList == null || carpoList.size() == 0) {
                    // With no cars loaded yet, this fetches again with a progress dialog; if the
                    // server returns no cars, getCarListData opens the car list screen instead of
                    // the selector.
                    getCarListData(true);
                } else {
                    Intent intent = new Intent(ctx, CarSelectInsuranceActivity.class);
                    // The whole list goes to the selector, including the check flags that mark the
                    // current choice; the result comes back under SELECT_CAR_NUMBER_CODE.
                    intent.putExtra("allCar", (Serializable) carpoList);
                    startActivityForResult(intent, SELECT_CAR_NUMBER_CODE);
                }
                break;
            case R.id.propertyCompanyNameLayout:
                //物业公司名称选择
                Intent intent = new Intent(ctx, PropertyShopListActivity.class);
                // The category is forwarded so the company list can match this service.
                intent.putExtra("category", category);
                startActivityForResult(intent, SELECT_PROPERTY_COMPANY_CODE);
                break;
            case R.id.serviceTimeLayout:
                //时间选择
                selectTimePickView.show();
                break;
            // The checks run in this order, and the first one that fails shows a toast and returns
            // without submitting.
            case R.id.submitBtn:
                //提交
                //获取订单需要的数据
                if (selectedCarpoList == null || selectedCarpoList.size() == 0 || selectedCarpoList.get(0) == null || selectedCarpoList.get(0).getPlateNumber() == null) {
                    MyToast("请选择车牌照号！");
                    return;
                }
                if (selectPropertyCompanyData == null) {
                    MyToast("请选择物业公司！");
                    return;
                }
                // This is empty again after any company change, so a new item has to be picked.
                if (orderPojectId == null || orderPojectId.equals("")) {
                    MyToast("请选择服务项目！");
                    return;
                }
                // The text is trimmed, so a field holding only spaces counts as empty.
                if (carLocation.getEditableText().toString().trim().equals("")) {
                    MyToast("请填写车辆位置！");
                    return;
                }
                if (phoneNumber.getEditableText().toString().trim().equals("")) {
                    MyToast("请填写手机号码！");
                    return;
                }
                //点击同意条款否？
                if (!provisionCheckBox.isChecked()) {
                    MyToast("尚未同意加一宝代服务条款说明！");
                    return;
                }
                submitOrder();

                break;
            case R.id.provisionText:
                //服务条款
                Intent protocolIntent = new Intent(ctx, WebViewActivity.class);
                protocolIntent.putExtra("title", "加一宝代服务条款");
                protocolIntent.putExtra("isUrl", true);

                // The terms page address is built from Constants.HttpUrl and passed with a title.
                String net = Constants.HttpUrl + "/order/redirectMianZe";
                protocolIntent.putExtra("webcontent", net);

                startActivity(protocolIntent);
                break;
            case R.id.carLocationImg:
                //选择车辆位置
                Intent mapLocationIntent=new Intent(ctx, PropertySelectMapLocationActivity.class);
                // The map screen's result comes back under the literal code 125, which
                // onActivityResult copies into carLocation.
                startActivityForResult(mapLocationIntent,125);
                break;
        }
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is missing.
        category = getIntent().getStringExtra("category");
        serviceName = getIntent().getStringExtra("serviceName");
        serviceTypeName.setText(serviceName);
        phoneNumber.setText(UserUtil.getUserMobile(ctx));
        // The adapter is created only once, so later list loads reuse the same adapter through
        // removeAll and setList.
        if (projectAdapter == null) {
            projectAdapter = new ShoperDetailServiceProjectAdapter(ctx);
            serviceListView.setAdapter(projectAdapter);
        }
        // The first load is silent: no progress dialog, and no redirect if the user has no cars.
        getCarListData(false);
    }

    private void getCarListData(boolean isShowDialog) {
        ApiParams params = new ApiParams();
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/carsuccessList", isShowDialog, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    // The progress dialog is dismissed only on success.
                    dismissProgress();
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    // The car array is parsed from the carpoList field of the full response body.
                    carpoList = JSON.parseArray(jsonObject.getString("carpoList"), CarpoListBean.class);
                    for (int i = 0; i < carpoList.size(); i++) {
                        // Each car with defaultcar 1 is checked and appended, but carId and the
                        // plate are always taken from element 0, so with defaults A and B the
                        // screen shows A.
                        if (carpoList.get(i).getDefaultcar() == 1) {
                            carpoList.get(i).setCheck(true);
                            selectedCarpoList.add(carpoList.get(i));
                            carId = selectedCarpoList.get(0).getId();
                            carNumber.setText(selectedCarpoList.get(0).getPlateNumber());

                        }
                    }
                    // Only a fetch the user started from the car row, with an empty list, opens
                    // AllCarActivity so a car can be added.
                    if (carpoList != null && carpoList.size() == 0 && isShowDialog) {
                        Intent intent = new Intent(ctx, AllCarActivity.class);
                        startActivity(intent);
                    }
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a screen that returns without a choice leaves every field
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_CAR_NUMBER_CODE:
                    //车牌
                    selectedCarpoList = (ArrayList<CarpoListBean>) data.getSerializableExtra("selectedCar");
                    //判断
                    for (int i = 0; i < carpoList.size(); i++) {
                        carpoList.get(i).setCheck(false);
                        for (int y = 0; y < selectedCarpoList.size(); y++) {
                            if (carpoList.get(i).getId().equals(selectedCarpoList.get(y).getId())) {
                                carpoList.get(i).setCheck(true);
                                break;
                            }
                        }
                    }
                    // An empty or missing selection leaves the previous plate text and carId in
                    // place.
                    if (selectedCarpoList != null && selectedCarpoList.size() > 0) {
                        carNumber.setText(selectedCarpoList.get(0).getPlateNumber());
                        carId = selectedCarpoList.get(0).getId();
                    }
                    break;
                case SELECT_PROPERTY_COMPANY_CODE:
                    //选择的物业公司
                    selectPropertyCompanyData = (MainHomeNearbyShopBean) data.getSerializableExtra("selectedCompany");
                    propertyCompanyName.setText(selectPropertyCompanyData.getName());
                    // Loading the new company's services also clears the old item choice and
                    // prices.
                    getShopData(selectPropertyCompanyData.getId());
                    break;
                case OPEN_GPS_LOCATION_CODE:
                    // After returning from the GPS or permission settings, location is checked
                    // again without showing dialogs.
                    checkLocation();
                    break;
                case OPEN_PERMISSION_LOCATION_CODE:
                    checkLocation();
                    break;
                case 125:
                    //选择车辆位置
                    carLocation.setText(data.getStringExtra("data"));
                    break;
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Logs the picked time in milliseconds for debugging.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Minute precision with no seconds, matching the wheels shown by the picker.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    private void getShopData(final String sellerId) {
        ApiParams params = new ApiParams();
        // The seller is the chosen company, and the category limits which services come back.
        params.put("sellerId", sellerId);
        params.put("categoryId", category);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/seller/propertyDetailapp", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    dismissProgress();
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    sellerpoData = JSON.parseObject(jsonObject.getString("sellerpo"), OrderDetailSellerpoBean.class);
                    serviceListData = JSON.parseArray(jsonObject.getString("suitesList"), ShopServiceProjectBean.class);
                    // Status 3 shows a toast and disables the list so no item can be picked; any
                    // other status enables it again, since the same list view is reused from one
                    // company to the next.
                    if (sellerpoData.getStatus() == 3) {
                        MyToast("暂停营业");
                        serviceListView.setClickable(false);
                        serviceListView.setEnabled(false);
                    } else {
                        serviceListView.setClickable(true);
                        serviceListView.setEnabled(true);
                    }
                    // The old item id and prices belong to the previous company, so they are
                    // cleared before the new list is shown.
                    orderPojectId = "";
                    servicePrice.setText("¥");
                    totalPrice.setText("合计：¥");
                    // An empty or missing list also shows a toast; the adapter is still cleared
                    // below.
                    if (serviceListData == null || serviceListData.size() == 0) {
                        MyToast("暂无可选服务！");
                        orderPojectId="";
                        servicePrice.setText("¥");
                        totalPrice.setText("合计：¥");
                    }
                    // removeAll before setList makes the new company's items replace the old ones
                    // instead of adding to them.
                    projectAdapter.removeAll();
                    projectAdapter.setList(serviceListData, false);
                } else {
                    result.toast(ctx);
                    //错误回调，重新请求。
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getShopData(sellerId);
                        }
                    });
                }
            }
        });
    }

    private void submitOrder() {
        ApiParams params = new ApiParams();
        // suiteId, carId and sellerId come from the item, car and company choices that the submit
        // checks have already confirmed.
        params.put("suiteId", orderPojectId);
        params.put("carId", carId);
        params.put("sellerId", selectPropertyCompanyData.getId());

        params.put("arriveTime", selectTime);
        params.put("location", carLocation.getEditableText().toString().trim());
        params.put("phone", phoneNumber.getEditableText().toString().trim());
        params.put("remark", reMarkText.getEditableText().toString().trim());
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/order/submitPropertyOrder", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Unlike the other callbacks, this dismisses the progress dialog before checking
                // for success, so it closes on failure too.
                dismissProgress();
                if (result.isSuccess()) {
                    //跳转支付
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    OrderDetailOrderBean orderDetailOrderData = JSON.parseObject(jsonObject.getString("order"), OrderDetailOrderBean.class);
                    // Payment opens only when the response has a non-empty order id; otherwise the
                    // form stays open with no message.
                    if (orderDetailOrderData != null && orderDetailOrderData.getId() != null && !orderDetailOrderData.getId().equals("")) {
                        String orderId = orderDetailOrderData.getId();
                        Intent intent = new Intent(ctx, OrderPayActivity.class);
                        intent.putExtra("orderId", orderId);
                        // orderType 1 and type 2 are passed unchanged to the payment screen.
                        intent.putExtra("orderType", 1);
                        intent.putExtra("type", 2);
                        ctx.startActivity(intent);
                        // Finishing means that leaving the payment screen does not return to the
                        // filled-in form.
                        finish();
                    }
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is fetched again on every start; checkLocation later reads the same reference.
        lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        //判断手机是否开启GPS
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            //判断app是否开启定位权限
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Each dialog is built once and shown again on later starts.
                if (openLocationPermissionDialog == null) {
                    openLocationPermissionDialog = new DefaultDialog(ctx);
                    openLocationPermissionDialog.setDescription("开启定位权限？");
                    openLocationPermissionDialog.setBtnCancle("取消");
                    openLocationPermissionDialog.setBtnOk("开启");
                    openLocationPermissionDialog.setDialogListener(new DialogSelectListener() {
                        @Override
                        public void onChlidViewClick(View v) {
                            if (openLocationPermissionDialog.isShowing()) {
                                openLocationPermissionDialog.dismiss();
                            }
                            if (v.getId() == R.id.btn_ok) {
                                // Opens this app's details page in system settings; coming back
                                // runs checkLocation under OPEN_PERMISSION_LOCATION_CODE.
                                Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                permissionIntent.setData(Uri.parse("package:" + "com.melnoro.jiayibao"));
                                startActivityForResult(permissionIntent, OPEN_PERMISSION_LOCATION_CODE);
                            }
                        }
                    });
                }
                openLocationPermissionDialog.show();

            } else {
                // Any exception from showing the loading dialog is ignored, so the location
                // request below still runs.
                try {
                    if (loadDialog == null) {
                        loadDialog = new CustomLoadingDialog(ctx, "定位中...");
                    }
                    if (!loadDialog.isShowing()) {
                        loadDialog.show();
                    }
                } catch (Exception e) {

                }
                //腾讯地图获取地址
                mLocationManager.requestLocationUpdates(TencentLocationRequest.create().setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA).setAllowDirection(true), this, getMainLooper());
            }

        } else {
            if (openGpsDialog == null) {
                openGpsDialog = new DefaultDialog(ctx);
                openGpsDialog.setDescription("开启GPS定位服务？");
                openGpsDialog.setBtnCancle("取消");
                openGpsDialog.setBtnOk("开启");
                openGpsDialog.setDialogListener(new DialogSelectListener() {
                    @Override
                    public void onChlidViewClick(View v) {
                        if (openGpsDialog.isShowing()) {
                            openGpsDialog.dismiss();
                        }
                        if (v.getId() == R.id.btn_ok) {
                            Intent gpsIntent = new Intent();
                            gpsIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Opens the system location settings; coming back runs checkLocation
                            // under OPEN_GPS_LOCATION_CODE.
                            startActivityForResult(gpsIntent, OPEN_GPS_LOCATION_CODE);
                        }
                    }
                });
            }
            openGpsDialog.show();
        }
    }


    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // The loading dialog closes on every callback, whether or not it succeeded.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // An error code of 0 means the fix succeeded.
        if (error == 0) {
            try {
                // Direction is read from the fix's extras, which setAllowDirection(true) asks for.
                MLog.e("纬度=" + tencentLocation.getLatitude() +
                        ",经度=" + tencentLocation.getLongitude() +
                        "方向=" + (int) tencentLocation.getExtra().getDouble("direction"));
                // The field is filled only when empty, so an address that was typed or picked on
                // the map is kept.
                if (carLocation.getEditableText().toString().trim().equals("")) {
                    carLocation.setText(tencentLocation.getAddress());
                }
                // Updates are removed after the first good fix, so one request fills the field at
                // most once.
                mLocationManager.removeUpdates(this);
            } catch (Exception e) {
                MyToast("定位失败");
            }

        } else {
            MyToast("定位失败");
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Updates stop whenever the screen is no longer visible, and the next onStart asks for
        // them again.
        mLocationManager.removeUpdates(this);
    }

    /**
     * Status changes are ignored; only fixes matter here.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    private void checkLocation() {
        // Runs the same GPS and permission checks as onStart but shows no dialogs; if either check
        // fails, only the loading dialog is closed.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            } else {
                // 10 * 60 * 1000 is 600000 ms, a ten-minute interval, though onLocationChanged
                // removes updates after the first successful fix.
                mLocationManager.requestLocationUpdates(TencentLocationRequest.create().setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA).setInterval(10 * 60 * 1000).setAllowDirection(true), this, getMainLooper());
            }

        } else {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }
}
