/*
 * Confirms and submits a booking for one service suite at a shop. initData reads the suite,
 * seller, service and shop details from the launching intent, fills the summary views and prefills
 * the car and mobile number from stored user data. It also fetches the user's car list without a
 * progress indicator. The car row opens a picker with that list, and the choice comes back through
 * onActivityResult to set carId. The order button checks the phone number and posts the order: an
 * order id in the reply leads to payment, and other outcomes show a shared dialog whose buttons
 * open an order, go to the main screen or close.
 */
package com.melnoro.jiayibao.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.car.CarSelectInsuranceActivity;
import com.melnoro.jiayibao.activity.order.MyOrderDetailActivity;
import com.melnoro.jiayibao.activity.order.OrderPayActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.CarpoListBean;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.bean.OrderDetailOrderBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.event.MainOrderRefreshEvent;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.listener.ShopOrderProjectTimeDialogListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.dialog.ShopOrderProjectTimeDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店详情 预约项目
 */
public class ShopDetailOrderProjectActivity extends BaseActivity {

    TextView projectName;
    TextView projectPrice;
    TextView projectContent;
    TextView shopName;
    ImageView callPhone;
    TextView shopAddress;
    TextView carNumber;
    //手机号码
    EditText phoneNumber;
    //服务时间
    TextView shopOpenTime;
    //选择时间
    TextView selectTime;
    Button orderBtn;
    LinearLayout carNumberLayout;

    /**
     * Shared result dialog. submitPreviewOrder changes its text per outcome, and its OK button
     * acts according to orderId.
     */
    DefaultDialog dialog;
    MerchantBean merchantBean;

    /**
     * Request code matched in onActivityResult to recognise the car picker's result.
     */
    private final int SELECT_CAR_CODE = 103;

    private String sellerId = "";
    private String serviceName = "";
    private String suiteId = "";
    //门店电话
    private String shopPhone = "";
    private String serviceType = "";
    private String serviceDesc = "";
    /**
     * Price string from the intent, shown after a ¥ sign and sent unchanged as the order amount.
     */
    private String amount;

    /**
     * Full car list from /car/carsuccessList; null until that request succeeds, which the car-row
     * click checks before opening the picker.
     */
    private List<CarpoListBean> carpoList;
    /**
     * Cars marked as checked. Default cars (defaultcar == 1) are added on load, and the list is
     * replaced by the picker's selection.
     */
    private List<CarpoListBean> selectedCarpoList = new ArrayList<CarpoListBean>();

    //预约时间
    private ShopOrderProjectTimeDialog timeDialog;
    private ShopOrderProjectTimeDialogListener listener;
    private int selectDay = -1;
    private String selectTimeQuantum = "";
    //订单id，弹窗后点击查看跳转订单详情需要
    private String orderId = "";
    //车牌号id
    private String carId = "";

    @Override
    protected int getContentView() {
        return R.layout.shop_detail_order_project_layout;
    }

    @Override
    protected void initView() {
        setTitle("确认订单");

        dialog = new DefaultDialog(ctx);
        dialog.setBtnCancle("返回");
        dialog.setBtnOk("查看订单");
        dialog.setDescription("订单预约成功");
        dialog.setDialogListener(new DialogSelectListener() {
            @Override
            public void onChlidViewClick(View view) {
                if (dialog.isShowing())
                    dialog.dismiss();
                // OK with a known orderId opens that order's detail with position 0. OK without
                // one posts MainOrderRefreshEvent and returns to MainActivity with index 2. Any
                // other button just closes this screen.
                if (view.getId() == R.id.btn_ok) {
                    if (orderId != null && !orderId.equals("")) {
                        Intent intent = new Intent(ctx, MyOrderDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("position", 0);
                        ctx.startActivity(intent);
                        finish();
                    } else {
                        EventBus.getDefault().post(new MainOrderRefreshEvent());
                        Intent intent = new Intent(ctx, MainActivity.class);
                        // CLEAR_TOP plus SINGLE_TOP reuses a running MainActivity and removes the
                        // screens above it, handing it this intent instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("index", 2);
                        ctx.startActivity(intent);
                        finish();
                    }
                } else {
                    dialog.dismiss();
                    finish();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        carNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a loaded list the picker opens with every car. Otherwise the list is
                // requested again with a progress indicator, and the user taps again once it has
                // arrived.
                if (carpoList != null && carpoList.size() != 0) {
                    Intent intent = new Intent(ctx, CarSelectInsuranceActivity.class);
                    // Passed as a Serializable extra, which also requires every CarpoListBean in
                    // it to be serializable.
                    intent.putExtra("allCar", (Serializable) carpoList);
                    startActivityForResult(intent, SELECT_CAR_CODE);
                } else {
                    getCarListData(true);
                }
            }
        });

        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must pass MyTools.verify(…, 0). If it fails, a toast asks for a
                // correct number and no request is sent.
                if (!MyTools.verify(phoneNumber.getEditableText().toString().trim(), 0)) {
                    MyToast("请填写正确的手机号码");
                    return;
                }

                submitPreviewOrder("");
            }
        });

        //拨打电话
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化视图
                View contentView= LayoutInflater.from(ctx).inflate(R.layout.call_phone_bottom_layout, null);
                TextView call =  contentView.findViewById(R.id.call);
                TextView cancel =  contentView.findViewById(R.id.cancel);
                call.setText(shopPhone);
                //初始化Dialog
                final AlertDialog dialog = new AlertDialog.Builder(ctx)
                        .setView(contentView)
                        .create();
                //获得dialog的window窗口
                Window window = dialog.getWindow();
                // These window settings are applied before show, so the dialog first appears at
                // the bottom with the custom animation and a transparent background.
                window.setGravity(Gravity.BOTTOM);//底部
                window.setWindowAnimations(R.style.mystyle);
                window.setBackgroundDrawableResource(R.color.transparent);
                //显示dialog
                dialog.show();
                //立即拨打
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without CALL_PHONE, the permission is requested with request code 1 and
                        // this tap places no call; the user taps again after granting.
                        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ShopDetailOrderProjectActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    1);
                        } else {
                            // ACTION_CALL dials at once instead of opening the dialer, which is
                            // why the permission check above is needed.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shopPhone));
                            ctx.startActivity(intent);
                        }
                    }
                });
                //取消
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        //选择项目服务时间
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeDialog != null) {
                    timeDialog.show();
                }

            }
        });
    }

    /**
     * Fetches the user's cars with no parameters. Each car whose defaultcar is 1 is marked checked
     * and added to selectedCarpoList.
     */
    private void getCarListData(final boolean show) {
        ApiParams params = new ApiParams();

        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/carsuccessList", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    dismissProgress();
                    JSONObject xobject = JSON.parseObject(result.getAllResult());
                    carpoList = JSON.parseArray(xobject.getString("carpoList"), CarpoListBean.class);

                    for (int i = 0; i < carpoList.size(); i++) {
                        if (carpoList.get(i).getDefaultcar() == 1) {
                            carpoList.get(i).setCheck(true);
                            selectedCarpoList.add(carpoList.get(i));
                        }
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
        // A cancelled pick leaves carId and the plate text unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_CAR_CODE://选车
                    // Each car in carpoList is re-flagged by matching ids against the returned
                    // selection, so the picker reopens with the same cars checked.
                    selectedCarpoList = (List<CarpoListBean>) data.getSerializableExtra("selectedCar");
                    for (int i = 0; i < carpoList.size(); i++) {
                        carpoList.get(i).setCheck(false);
                        for (int j = 0; j < selectedCarpoList.size(); j++) {
                            if (carpoList.get(i).getId().equals(selectedCarpoList.get(j).getId())) {
                                carpoList.get(i).setCheck(true);
                                break;
                            }
                        }
                    }
                    // Only the first picked car is used: its plate fills the row and its id
                    // becomes carId, so picks [A, B] send A's id.
                    if (selectedCarpoList != null && selectedCarpoList.size() > 0) {
                        carNumber.setText(selectedCarpoList.get(0).getPlateNumber());
                        carId = selectedCarpoList.get(0).getId();
                    }
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        suiteId = this.getIntent().getStringExtra("suiteId");
        amount = getIntent().getStringExtra("amount");
        sellerId = this.getIntent().getStringExtra("sellerId");
        serviceName = this.getIntent().getStringExtra("serviceName");
        serviceType = this.getIntent().getStringExtra("serviceType");
        serviceDesc = this.getIntent().getStringExtra("serviceDesc");
        // The shop extra supplies the name and address shown here, and shopPhone is the number the
        // call sheet dials.
        merchantBean = (MerchantBean) this.getIntent().getSerializableExtra("shop");

        // Loaded in the background so the car picker can open on the first tap.
        getCarListData(false);

        projectName.setText(serviceName);
        projectPrice.setText("¥" + amount);
        projectContent.setText(TextUtils.isEmpty(serviceDesc) ? "" : serviceDesc);
        shopName.setText(merchantBean.getName());
        shopAddress.setText(merchantBean.getAddress());
        shopPhone = merchantBean.getPhone();

        // A stored car number prefills the row and its stored id becomes carId, so an order can be
        // sent without opening the picker.
        String carNum = UserUtil.getCarNumber(this);
        if (!TextUtils.isEmpty(carNum)) {
            carNumber.setText(carNum);
            carId = UserUtil.getCarId(this);
        }
        phoneNumber.setText(UserUtil.getUserMobile(ctx));
        // Puts the cursor after the prefilled number; an 11-digit number puts it at index 11.
        phoneNumber.setSelection(UserUtil.getUserMobile(ctx).length());
    }

    /**
     * Posts the booking. The suite and seller ids each go out under two names (suiteId/tbSuiteId,
     * sellerId/merchantId), and serviceName also serves as suiteName.
     */
    private void submitPreviewOrder(String scheduledTime) {
        ApiParams params = new ApiParams();
        params.put("carId", carId);
        params.put("phone", phoneNumber.getEditableText().toString().trim());//电话号码
        params.put("suiteId", suiteId);
        params.put("orderType", serviceType);
        params.put("sellerId", sellerId);
        params.put("serviceName", serviceName);
        params.put("suiteName", serviceName);
        params.put("merchantId", sellerId);
        params.put("tbSuiteId", suiteId);
        params.put("amount", amount);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/order/submitSubscribeNewTb", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    dismissProgress();
                    JSONObject xobject = JSON.parseObject(result.getAllResult());
                    OrderDetailOrderBean orderBean = JSON.parseObject(xobject.getString("order"), OrderDetailOrderBean.class);
                    // A non-empty order id opens the payment screen and closes this one. Without
                    // an id, orderId is cleared so the dialog's OK button goes to the main screen.
                    if (orderBean != null && orderBean.getId() != null && !orderBean.getId().equals("")) {
                        orderId = orderBean.getId();
                        //跳转到支付页面
                        Intent intent = new Intent(ctx, OrderPayActivity.class);
                        intent.putExtra("orderId", orderId);
                        ctx.startActivity(intent);
                        finish();
                    } else {
                        orderId = "";
                        dialog.setDescription("订单预约成功");
                        dialog.show();
                    }
                } else {
                    // On failure the reply's msg is checked. A value MyTools.isNumeric accepts is
                    // kept as an existing order's id, so OK opens that order, and the dialog says
                    // unpaid or pending orders block a new one.
                    JSONObject xobject = JSON.parseObject(result.getAllResult());
                    if (xobject.getString("msg") != null && MyTools.isNumeric(xobject.getString("msg"))) {
                        try {
                            orderId = xobject.getString("msg");
                            dialog.setDescription("您有未支付或未处理的订单，暂不能下单");
                            dialog.show();
                        } catch (Exception e) {
                        }
                    } else {
                        // Any other failure only shows the result's message as a toast.
                        result.toast(ctx);
                    }
                }
            }
        });
    }

}
