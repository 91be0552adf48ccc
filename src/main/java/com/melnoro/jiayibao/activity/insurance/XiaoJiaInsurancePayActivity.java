/*
 * Payment screen for an insurance quote. On start it sends two requests: an order-detail request
 * that also carries the payment QR image, and a payment-info request that loads the user, the car
 * and the coupon list. Four deductions adjust one shared set of amount fields: driverCarCheck,
 * remindCheck, jiaCoinCheck and the chosen coupon. Each handler recomputes totalPayPrice as
 * getObdamountTotal minus all four, then enables or disables the other options. buyBtn sends those
 * amounts to the wxpay endpoint, whose reply opens a pay-password screen or launches WeChat pay.
 * Results come back through a broadcast receiver registered in initView or through
 * onActivityResult.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.rendara.galleryfinal.permission.EasyPermissions;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.BindXiaojiaCakeActivity;
import com.melnoro.jiayibao.activity.me.MyPayPassInputPasswordActivity;
import com.melnoro.jiayibao.activity.me.ValidateXiaoJiaInsurancePayPasswordActivity;
import com.melnoro.jiayibao.activity.order.OrderPayResultActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.MyQuotationDetailBean;
import com.melnoro.jiayibao.bean.OrderPayCouponBean;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.bean.UserInfoCarvoBean;
import com.melnoro.jiayibao.bean.WxPayBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.PayOrderCouponSelectListener;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.OrderPaySelectCouponDialog;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XiaoJiaInsurancePayActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the pay-password screen. A RESULT_OK reply leads to the policy list in
     * onActivityResult.
     */
    private static final int ORDER_PAY_CODE = 120;
    /**
     * Serves as both the permission request code and the photo picker request code, so permission
     * results and picker results share one number.
     */
    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * Package-private so the view injector can assign it. The injector fills all these view fields
     * before the init hooks run.
     */
    TextView HighRiskVehicleTaxPrice;
    TextView commercialPrice;
    CheckBox depositCheck;
    TextView totalInsurancePrice;
    CheckBox driverCarCheck;
    TextView driverCarTotalPrice;
    CheckBox remindCheck;
    TextView remindTotalPrice;
    CheckBox jiaCoinCheck;
    TextView jiaCoinTotalPrice;
    Button buyBtn;
    TextView couponName;

    /**
     * Read from intent extras in initData and sent to the server. resultId and type go to the
     * payment-info request; orderId goes to every request.
     */
    private String resultId = "";
    private String orderId = "";
    private int type = -1;
    /**
     * These three are filled only by the getApplyPayInfo response. The deduction handlers in
     * onClick read them directly, so they need that response to have arrived first.
     */
    private UserInfoBean userData;
    private UserInfoCarvoBean carvoBean;
    private List<OrderPayCouponBean> ticketListData;
    private MyQuotationDetailBean detailData;
    /**
     * Stays null while no coupon is chosen. The handlers lock the coupon picker only in that case,
     * and userApplyPay sends ticketId and ticketMoney only when it is set.
     */
    private OrderPayCouponBean selectCoupon;
    private OrderPaySelectCouponDialog couponDialog;
    private PayOrderCouponSelectListener mListener;
    /**
     * The amount shown on buyBtn. Each handler first sets it to the total minus every deduction
     * except its own, compares the available balance against that figure, then recomputes it with
     * all four.
     */
    private double totalPayPrice;

    /**
     * msgApi is created with a placeholder app id but registered again with the server-supplied id
     * right before each pay request.
     */
    private IWXAPI msgApi;
    private PayReq req;

    TextView driverCarText;
    TextView remindText;
    TextView jiaCoinText;
    TextView obdmoneyText;
    LinearLayout xiaojiaCakeLayout;
    LinearLayout discountLayout;
    LinearLayout driverCarLayout;
    RelativeLayout remindLayout;
    RelativeLayout jiaCoinLayout;

    /**
     * The four deductions, each 0 while its option is unticked. Their sum is subtracted from
     * getObdamountTotal everywhere, and each one is sent separately to the wxpay endpoint. The
     * coin amount is an int because it is floored to a whole number before it is stored.
     */
    private double couponDeductibleAmount = 0.0;
    private double driverCarDeductibleAmount = 0.0;
    private double remindDeductibleAmount = 0.0;
    private int jiaCoinDeductibleAmount = 0;
    TextView payTitle;
    ImageView payTwoCodeImg;
    TextView payMsg;
    Button saveBtn;
    Button uploadPayImg;
    //二维码加载不出，或者后台二维码录入不上来的时候，输入
    LinearLayout validateCodeLayout;
    EditText validateCode;
    //后台提交二维码功能
    Button saveValidateBtn;

    /**
     * Order matters here: the WeChat API must exist before any pay response arrives, and the
     * receiver must be registered so onDestroy has something to unregister. The right bar label
     * starts as the refresh text.
     */
    @Override
    protected void initView() {
        setTitle("报价支付");
        initWechat();
        initWxPayListener();
        setRighText("刷新");
    }

    /**
     * 初始化微信
     */
    private void initWechat() {
        // Signature checking is off in this call.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    /**
     * 监听微信支付结果
     */
    private void initWxPayListener() {
        // Listens only for the app's pay-result action. On API 33 and above the receiver is
        // registered as not exported, so other apps cannot deliver to it. On older versions the
        // two-argument overload is used. The registration is released in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melnoro.jiayibao.payresult");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver(receiver, filter);
        }
    }

    /**
     * Reacts to the pay outcome carried in the "type" extra. When it is 0, it returns to
     * MainActivity with index 1 and categoryIndex 1; CLEAR_TOP with SINGLE_TOP reuses the existing
     * instance and drops the screens above it, and this screen also finishes. Any other value
     * opens OrderPayResultActivity with payType 0 and leaves this screen open so the user can
     * retry.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.melnoro.jiayibao.payresult")) {
                if (intent.getExtras().getInt("type") == 0) {//支付成功
                    Intent mIntent = new Intent(ctx, MainActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mIntent.putExtra("index", 1);
                    mIntent.putExtra("categoryIndex", 1);
                    startActivity(mIntent);
                    finish();
                } else {
                    Intent mIntent = new Intent(ctx, OrderPayResultActivity.class);
                    mIntent.putExtra("payType", 0);//支付失败
                    startActivity(mIntent);
                }
            }
        }
    };

    /**
     * 注销广播
     **/
    public void destroyBroadcastReceiver() {
        // Pairs with initWxPayListener. It is called from onDestroy, and calling it a second time
        // would make unregisterReceiver throw.
        ctx.unregisterReceiver(receiver);
    }

    @Override
    protected void initListener() {
        discountLayout.setOnClickListener(this);

        // Called by the coupon dialog with the chosen coupon, or null when none is chosen. The
        // label shows the coupon name with its price appended, or the placeholder prompt.
        // setPayWay then recomputes every amount and checkbox state.
        mListener = new PayOrderCouponSelectListener() {//选择优惠券回调
            @Override
            public void onChlidClick(OrderPayCouponBean Bean) {
                selectCoupon = Bean;
                couponName.setText(Bean != null ? Bean.getName() + Bean.getPrice() : "选择抵扣券");
                setPayWay(Bean);
            }
        };

        // Reloads the order detail, which may carry a newer QR image, then locks the button for a
        // countdown. For example, timeIndex starts at 10 and the label shows "10s". Each handler
        // message lowers it and reschedules, showing 9s down to 0s. The eleventh message takes it
        // to -1, which restores the refresh label and isClickRefresh, so the lock lasts about 11
        // seconds.
        setOnRightBarListener(new View.OnClickListener() {//刷新微信二维码
            @Override
            public void onClick(View v) {
                if (isClickRefresh) {
                    isClickRefresh = false;
                    getOrderDetailData(true);
                    timeIndex = 10;
                    setRighText(timeIndex + "s");
                    timeHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });

        // These clicks all land in onClick below, which dispatches on the view id.
        remindCheck.setOnClickListener(this);
        jiaCoinCheck.setOnClickListener(this);
        buyBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        uploadPayImg.setOnClickListener(this);
        saveValidateBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.saveBtn:
                // Saves whatever the QR ImageView currently shows, which may be the placeholder
                // logo when no QR image came back.
                MyTools.saveImageToAlbum(ctx, payTwoCodeImg);
                break;
            case R.id.uploadPayImg:
                // Both storage and camera permission are needed because the picker can also take a
                // photo. If they are missing, the request is made with a rationale under
                // PRC_PHOTO_PICKER. onPermissionsGranted does nothing, so the picker opens only on
                // a later tap.
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this,perms)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    // Allows at most one photo and starts with nothing pre-selected. Photos taken
                    // with the camera go to the given directory. The result returns to
                    // onActivityResult under PRC_PHOTO_PICKER.
                    startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                            .maxChooseCount( 1)// 图片选择张数的最大值
                            .selectedPhotos(new ArrayList<String>()) // 当前已选中的图片路径集合
                            .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                            .build(), PRC_PHOTO_PICKER);
                }else{
                    EasyPermissions.requestPermissions( this
                            ,"图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照"
                            , PRC_PHOTO_PICKER, perms);
                }
                break;
            case R.id.saveValidateBtn://后台二维码加载不出，或者保存不了
                // The text is trimmed before both the empty check and the submit, so a code made
                // only of spaces is rejected.
                if (validateCode.getEditableText().toString().trim().equals("")) {
                    MyToast("请填写验证码！");
                    return;
                }
                saveValidate(validateCode.getEditableText().toString().trim());
                break;
            case R.id.discountLayout://优惠券选择
                couponDialog.show();
                break;
            case R.id.driverCarCheck://司机关怀金
                // Starts from the total less every deduction except this one, so the fund is
                // compared against what is still owed. With the box ticked there are three
                // outcomes. If the fund exceeds what is owed, or exceeds what is left of
                // getBusinessAmount, the deduction becomes that remaining business amount floored.
                // Otherwise the whole fund is used. Example: business 1000.5, total 1500, coupon
                // 100, fund 2000 gives a deduction of floor(900.5) = 900 and a total of 500.
                totalPayPrice = detailData.getObdamountTotal() - couponDeductibleAmount - remindDeductibleAmount
                        - jiaCoinDeductibleAmount;
                if (driverCarCheck.isChecked()) {
                    if (carvoBean.getInsuranceScore() > totalPayPrice) {//是否用司机关怀金高于需支付
                        driverCarDeductibleAmount = Math.floor(detailData.getBusinessAmount() - couponDeductibleAmount - remindDeductibleAmount
                                - jiaCoinDeductibleAmount);//向下取整
                        if (!driverCarCheck.isChecked()) {
                            driverCarCheck.setEnabled(false);
                        }
                        // The balance box stays usable only while the total still exceeds the fund
                        // deduction.
                        if (totalPayPrice > driverCarDeductibleAmount) {//是否保免金抵扣
                            remindCheck.setEnabled(true);
                        }else{
                            if (!remindCheck.isChecked()) {
                                remindCheck.setEnabled(false);
                            }
                        }
                        if (!jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(false);
                        }
                        // Once the fund uses up the business amount, the coupon picker is locked,
                        // unless a coupon is already chosen, in which case it can still be
                        // changed.
                        if (selectCoupon == null) {//抵扣券
                            discountLayout.setClickable(false);
                        }
                    } else if (carvoBean.getInsuranceScore() > detailData.getBusinessAmount() - couponDeductibleAmount - remindDeductibleAmount
                            - jiaCoinDeductibleAmount) {//是否用司机关怀金高于商业保额
                        driverCarDeductibleAmount = Math.floor(detailData.getBusinessAmount() - couponDeductibleAmount - remindDeductibleAmount
                                - jiaCoinDeductibleAmount);//向下取整
                        if (!driverCarCheck.isChecked()) {
                            driverCarCheck.setEnabled(false);
                        }
                        if (totalPayPrice > driverCarDeductibleAmount) {//是否保免金抵扣
                            remindCheck.setEnabled(true);
                        }else{
                            if (!remindCheck.isChecked()) {
                                remindCheck.setEnabled(false);
                            }
                        }
                        if (!jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(false);
                        }
                        if (selectCoupon == null) {//抵扣券
                            discountLayout.setClickable(false);
                        }
                    } else {
                        // With a fund of 300 in the example above, the deduction is 300 and the
                        // total is 1500 - 300 - 100 = 1100. The other boxes stay open because
                        // business amount remains.
                        driverCarDeductibleAmount = carvoBean.getInsuranceScore();
                        remindCheck.setEnabled(true);
                        jiaCoinCheck.setEnabled(true);
                        // The coupon picker closes only when the fund by itself covers the whole
                        // business amount.
                        if (driverCarDeductibleAmount >= detailData.getBusinessAmount()) {//抵扣券
                            discountLayout.setClickable(false);
                        } else {
                            discountLayout.setClickable(true);
                        }
                    }

                    // The final total uses all four deductions. driverCarText and buyBtn show it
                    // with two decimals through MyTools.getDoubleTwoCode.
                    totalPayPrice = detailData.getObdamountTotal() - driverCarDeductibleAmount
                            - couponDeductibleAmount - remindDeductibleAmount - jiaCoinDeductibleAmount;
                    driverCarText.setText("抵扣（¥" + MyTools.getDoubleTwoCode(driverCarDeductibleAmount) + "）");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                } else {
                    // When unticked, totalPayPrice already excludes this deduction from the first
                    // step, so the button shows the total without the fund and every other option
                    // reopens.
                    driverCarDeductibleAmount = 0.0;
                    driverCarText.setText("");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                    remindCheck.setEnabled(true);
                    jiaCoinCheck.setEnabled(true);
                    discountLayout.setClickable(true);
                }
                //抵扣总额已达商业险金额时，未勾选的司机关怀金不可再勾选
                if (driverCarDeductibleAmount + couponDeductibleAmount + remindDeductibleAmount + jiaCoinDeductibleAmount >= detailData.getBusinessAmount() && !driverCarCheck.isChecked()) {
                    driverCarCheck.setEnabled(false);
                }
                break;
            case R.id.remindCheck://保/免金
                // The balance is compared against the full remaining total, not the business
                // amount, and is not floored. If the balance exceeds what is owed, the deduction
                // equals everything owed and the total becomes 0. Example: owed 1400 and balance
                // 500 gives a deduction of 500 and a total of 900.
                totalPayPrice = detailData.getObdamountTotal() - couponDeductibleAmount
                        - driverCarDeductibleAmount - jiaCoinDeductibleAmount;
                if (remindCheck.isChecked()) {
                    if (userData.getRemainTotal() > totalPayPrice) {//是否用保免金高于需支付
                        remindDeductibleAmount = totalPayPrice;
                        if (!driverCarCheck.isChecked()) {
                            driverCarCheck.setEnabled(false);
                        }
                        if (!remindCheck.isChecked()) {
                            remindCheck.setEnabled(false);
                        }
                        if (!jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(false);
                        }
                        if (selectCoupon == null) {//抵扣券
                            discountLayout.setClickable(false);
                        }
                    } else {
                        remindDeductibleAmount = userData.getRemainTotal();
                        remindCheck.setEnabled(true);
                        // Here the coupon picker depends only on whether the fund deduction alone
                        // reaches the business amount.
                        if (driverCarDeductibleAmount >= detailData.getBusinessAmount()) {//抵扣券
                            discountLayout.setClickable(false);
                        } else {
                            discountLayout.setClickable(true);
                        }
                        // totalPayPrice still holds the amount owed before the balance. Below 1,
                        // the fund and coin boxes are locked unless already ticked.
                        if (totalPayPrice < 1) {
                            if (!driverCarCheck.isChecked()) {
                                driverCarCheck.setEnabled(false);
                            }
                            if (!jiaCoinCheck.isChecked()) {
                                jiaCoinCheck.setEnabled(false);
                            }
                        }else{
                            // The coin box stays open only while more than 1 of the business
                            // amount remains after all deductions. Example: business 1000 with
                            // deductions of 999.5 leaves 0.5, so an unticked coin box is disabled.
                            if(detailData.getBusinessAmount() - couponDeductibleAmount - driverCarDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount>1){
                                jiaCoinCheck.setEnabled(true);
                            }else{
                                if (!jiaCoinCheck.isChecked()) {
                                    jiaCoinCheck.setEnabled(false);
                                }
                            }
                        }
                    }

                    totalPayPrice = detailData.getObdamountTotal() - driverCarDeductibleAmount - couponDeductibleAmount
                            - remindDeductibleAmount - jiaCoinDeductibleAmount;
                    remindText.setText("抵扣（¥" + MyTools.getDoubleTwoCode(remindDeductibleAmount) + "）");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");

                } else {
                    // Clears the balance deduction. The button shows the total computed at the
                    // start of this case, which already leaves the balance out.
                    remindDeductibleAmount = 0.0;
                    remindText.setText("");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                    remindCheck.setEnabled(true);
                    if (driverCarDeductibleAmount >= detailData.getBusinessAmount()) {//抵扣券
                        discountLayout.setClickable(false);
                    } else {
                        discountLayout.setClickable(true);
                    }

                    if (totalPayPrice < 1) {
                        if (!driverCarCheck.isChecked()) {
                            driverCarCheck.setEnabled(false);
                        }
                        if (!jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(false);
                        }
                    }else{
                        if(detailData.getBusinessAmount() - couponDeductibleAmount - driverCarDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount>1){
                            jiaCoinCheck.setEnabled(true);
                        }else{
                            if (!jiaCoinCheck.isChecked()) {
                                jiaCoinCheck.setEnabled(false);
                            }
                        }
                    }
                }

                // Repeats the rule applied after the fund case. Once the deductions reach the
                // business amount, an unticked fund box is disabled.
                if (driverCarDeductibleAmount + couponDeductibleAmount + remindDeductibleAmount + jiaCoinDeductibleAmount >= detailData.getBusinessAmount() && !driverCarCheck.isChecked()) {
                    driverCarCheck.setEnabled(false);
                }
                break;
            case R.id.jiaCoinCheck://小加币
                // Coins are capped at the business amount left after the other deductions, floored
                // and cast to int. Example: business 1000, coupon 100 and 950 coins gives 950 >
                // 900, so the deduction is 900. With 800 coins the whole 800 is used.
                totalPayPrice = detailData.getObdamountTotal() - couponDeductibleAmount
                        - driverCarDeductibleAmount - remindDeductibleAmount;
                if (jiaCoinCheck.isChecked()) {
                    if (userData.getScoreTotal() > detailData.getBusinessAmount()
                            - couponDeductibleAmount - driverCarDeductibleAmount - remindDeductibleAmount) {//是否用小加币高于需支付
                        jiaCoinDeductibleAmount =(int) Math.floor(detailData.getBusinessAmount()
                                - couponDeductibleAmount - driverCarDeductibleAmount - remindDeductibleAmount);
                        if (!driverCarCheck.isChecked()) {
                            driverCarCheck.setEnabled(false);
                        }
                        // totalPayPrice here is the amount owed before coins. The balance box
                        // stays open only if it exceeds the coin deduction.
                        if (totalPayPrice > jiaCoinDeductibleAmount) {
                            remindCheck.setEnabled(true);
                        }else{
                            if (!remindCheck.isChecked()) {
                                remindCheck.setEnabled(false);
                            }
                        }
                        if (!jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(false);
                        }
                        if (selectCoupon == null) {//抵扣券
                            discountLayout.setClickable(false);
                        }
                    } else {
                            // Uses every coin the user has, because that is less than the
                            // remaining business amount.
                            jiaCoinDeductibleAmount = userData.getScoreTotal();
                            remindCheck.setEnabled(true);
                        if(detailData.getBusinessAmount() - couponDeductibleAmount - driverCarDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount>1){
                            jiaCoinCheck.setEnabled(true);
                        }else{
                            if (!jiaCoinCheck.isChecked()) {
                                jiaCoinCheck.setEnabled(false);
                            }
                        }
                        if (driverCarDeductibleAmount >= detailData.getBusinessAmount()) {//抵扣券 禁止
                            discountLayout.setClickable(false);
                        } else {
                            discountLayout.setClickable(true);
                        }
                    }


                    totalPayPrice = detailData.getObdamountTotal()
                            - driverCarDeductibleAmount - couponDeductibleAmount
                            - remindDeductibleAmount - jiaCoinDeductibleAmount;
                    jiaCoinText.setText("抵扣（¥" + MyTools.getDoubleTwoCode(jiaCoinDeductibleAmount) + "）");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");

                } else {
                    // Clears the coin deduction. The balance box reopens, and the coin box reopens
                    // only while more than 1 of business amount remains.
                    jiaCoinDeductibleAmount = 0;
                    jiaCoinText.setText("");
                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                    remindCheck.setEnabled(true);
                    if(detailData.getBusinessAmount() - couponDeductibleAmount - driverCarDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount>1){
                        jiaCoinCheck.setEnabled(true);
                    }else{
                        if (!jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(false);
                        }
                    }
                    if (driverCarDeductibleAmount >= detailData.getBusinessAmount()) {
                        discountLayout.setClickable(false);
                    } else {
                        discountLayout.setClickable(true);
                    }
                }

                // The same cap check as in the other deduction cases.
                if (driverCarDeductibleAmount + couponDeductibleAmount + remindDeductibleAmount + jiaCoinDeductibleAmount >= detailData.getBusinessAmount() && !driverCarCheck.isChecked()) {
                    driverCarCheck.setEnabled(false);
                }
                break;
            case R.id.buyBtn://去支付
                // The usage-fee box must be ticked before paying. A car without an obd code is
                // sent to the binding screen instead of paying.
                if (!depositCheck.isChecked()) {
                    MyToast("请选择小加盒子使用费！");
                    return;
                }
                if (carvoBean == null || carvoBean.getObdCode() == null
                        || carvoBean.getObdCode().equals("")) {
                    MyToast("请先购买小加盒子礼包！");
                    ctx.startActivity(new Intent(ctx, BindXiaojiaCakeActivity.class));
                } else {
                    userApplyPay(true);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // The extras are read first because both requests send them. The detail request shows
        // progress (flag true) and the payment-info request does not. Both responses set
        // detailData, so whichever arrives last decides it. The same goes for the
        // totalInsurancePrice text, which one response fills from getAmount and the other from
        // getObdamountTotal.
        resultId = getIntent().getStringExtra("resultId");
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", -1);
        getOrderDetailData(true);
        getApplyPayInfo(false);

    }

    /**
     * 支付对应抵用券
     *
     * @param Bean 选中的抵扣券，未选时为null
     */
    private void setPayWay(OrderPayCouponBean Bean) {

        // Starts from the total less every deduction except the coupon. A coupon worth at least
        // the remaining business amount is cut down to that remainder; Math.max keeps it from
        // going below 0 when the other deductions already exceed the business amount. Example:
        // business 1000, fund 900 and a coupon of 200 give 200 >= 100, so the coupon deduction is
        // 100.
        totalPayPrice = detailData.getObdamountTotal() - driverCarDeductibleAmount - remindDeductibleAmount
                - jiaCoinDeductibleAmount;

        if (Bean != null) {
            if (Bean.getPrice() >= detailData.getBusinessAmount() - driverCarDeductibleAmount - remindDeductibleAmount
                    - jiaCoinDeductibleAmount) {//抵扣券金额不低于剩余商业险金额
                couponDeductibleAmount = Math.max(0, detailData.getBusinessAmount() - driverCarDeductibleAmount - remindDeductibleAmount
                        - jiaCoinDeductibleAmount);
                if (!driverCarCheck.isChecked()) {
                    driverCarCheck.setEnabled(false);
                }
                // The balance box stays open only while something is owed beyond the coupon. The
                // coin box additionally needs more than 1 of business amount left.
                if (totalPayPrice > couponDeductibleAmount) {
                    remindCheck.setEnabled(true);
                }else{
                    if (!remindCheck.isChecked()) {
                        remindCheck.setEnabled(false);
                    }
                }
                if (totalPayPrice > couponDeductibleAmount) {
                    if(detailData.getBusinessAmount() - couponDeductibleAmount - driverCarDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount>1){
                        jiaCoinCheck.setEnabled(true);
                    }else{
                        if (!jiaCoinCheck.isChecked()) {
                            jiaCoinCheck.setEnabled(false);
                        }
                    }
                }else{
                    if (!jiaCoinCheck.isChecked()) {
                        jiaCoinCheck.setEnabled(false);
                    }
                }
                // The picker stays clickable in every branch so the user can swap or drop the
                // coupon.
                discountLayout.setClickable(true);
            } else {
                // A coupon cheaper than the remaining business amount is used at full price.
                couponDeductibleAmount = Bean.getPrice();
                remindCheck.setEnabled(true);
                if(detailData.getBusinessAmount() - couponDeductibleAmount - driverCarDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount>1){
                    jiaCoinCheck.setEnabled(true);
                }else{
                    if (!jiaCoinCheck.isChecked()) {
                        jiaCoinCheck.setEnabled(false);
                    }
                }
                discountLayout.setClickable(true);
            }
            // Example: total 1500 with fund 900 and coupon 100 gives 500 on the button.
            totalPayPrice = detailData.getObdamountTotal()
                    - couponDeductibleAmount - driverCarDeductibleAmount - remindDeductibleAmount -
                    jiaCoinDeductibleAmount;
            buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
        } else {
            // With no coupon, the deduction is cleared and the button shows the total from the
            // first step, which already excludes it.
            couponDeductibleAmount = 0.0;
            buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
            remindCheck.setEnabled(true);
            if(detailData.getBusinessAmount() - couponDeductibleAmount - driverCarDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount>1){
                jiaCoinCheck.setEnabled(true);
            }else{
                if (!jiaCoinCheck.isChecked()) {
                    jiaCoinCheck.setEnabled(false);
                }
            }
            discountLayout.setClickable(true);
        }


    }

    /**
     * 订单详情数据
     */
    private void getOrderDetailData(boolean flag) {
        // Posts orderId. On success it parses the insuranceResultDetail member into detailData and
        // refreshes the price texts and the QR area. On failure it shows the server message, and
        // ErrorHappen can retry the same call with the same flag.
        ApiParams param = new ApiParams();
        param.put("orderId", orderId);
        ApiHelper.post(ctx, getClass().getSimpleName(), param,
                "/insurance/insurancebuydetail", flag, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        dismissProgress();
                        if (result.isSuccess()) {
                            JSONObject resultJSon = JSON.parseObject(result.getAllResult());
                            detailData = JSON.parseObject(resultJSon.getString("insuranceResultDetail"),
                                    MyQuotationDetailBean.class);

                            // The parentheses make the two amounts add as numbers before being
                            // joined to the currency sign. Without them, the digits would be
                            // concatenated.
                            HighRiskVehicleTaxPrice.setText("¥" + (detailData.getForceAmount()
                                    + detailData.getVehicleAndVesselTax()));
                            commercialPrice.setText("¥" + detailData.getBusinessAmount());
                            totalInsurancePrice.setText("¥" + detailData.getAmount());
                            if (detailData.getObdmoney() > 0) {
                                xiaojiaCakeLayout.setVisibility(View.VISIBLE);
                                obdmoneyText.setText("小加盒子使用费¥" + detailData.getObdmoney());
                            } else {
                                xiaojiaCakeLayout.setVisibility(View.GONE);
                            }

                            // A non-empty payMoneyImg shows the QR code, loaded with the logo as
                            // the placeholder, and offers save and screenshot upload. Otherwise
                            // the screen shows the waiting text and the manual code entry instead.
                            if(detailData.getPayMoneyImg()!=null&&!detailData.getPayMoneyImg().equals("")){
                                payTitle.setText("支付二维码");
                                ImageLoader.getInstance().displayImage(detailData.getPayMoneyImg(), payTwoCodeImg
                                        , DisplayUtil.getDisplayImageOptions(R.mipmap.pay_two_code_logo_img));
                                payMsg.setText(ctx.getResources().getString(R.string.pay_two_code_img_str));
                                saveBtn.setVisibility(View.VISIBLE);
                                uploadPayImg.setVisibility(View.VISIBLE);
                                validateCodeLayout.setVisibility(View.GONE);
                            }else{
                                payTitle.setText("保险公司正在对您选择的险种进行核保，核保成功后即可确认扫描支付，请您耐心等待……");
                                payTwoCodeImg.setImageResource(R.mipmap.pay_two_code_logo_img);
                                payMsg.setText(ctx.getResources().getString(R.string.pay_two_code_no_str));
                                validateCodeLayout.setVisibility(View.VISIBLE);
                                saveBtn.setVisibility(View.GONE);
                                uploadPayImg.setVisibility(View.GONE);
                            }
                        } else {
                            result.toast(ctx);
                            ErrorHappen(result.getCode(), new DataErrorCallBack() {
                                @Override
                                public void onRetry() {
                                    getOrderDetailData(flag);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 验证码保存
     *
     * @param Code 验证码
     */
    private void saveValidate(String Code) {
        // Posts the order id together with the manually typed code. The progress dialog is
        // dismissed whatever the outcome.
        ApiParams param = new ApiParams();
        param.put("id", orderId);
        param.put("code", Code);
        ApiHelper.post(ctx, getClass().getSimpleName(), param,
                "/insurance/userpaymsgcode", true, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        dismissProgress();
                        if (result.isSuccess()) {
                            MyToast("验证码保存成功");
                        } else {
                            result.toast(ctx);
                        }
                    }
                });
    }

    /**
     * Together these drive the refresh cooldown described in initListener. timeIndex counts down
     * once per second through timeHandler.
     */
    private boolean isClickRefresh = true;// 刷新点击时间只能点击一次
    private int timeIndex = 10;

    /**
     * 支付信息
     */
    private void getApplyPayInfo(boolean flag) {
        // Posts resultId, orderId and type. On success it fills detailData, userData, carvoBean
        // and ticketListData from the result, uservo, carvo and ticketList members. It then resets
        // totalPayPrice to the full getObdamountTotal before reapplying any ticked fund deduction.
        ApiParams param = new ApiParams();
        param.put("resultId", resultId);
        param.put("orderId", orderId);
        param.put("type", type);
        ApiHelper.post(ctx, getClass().getSimpleName(), param,
                "/insurance/insurancebuy", flag, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        dismissProgress();
                        if (result.isSuccess()) {
                            JSONObject resultJSon = JSON.parseObject(result.getAllResult());
                            detailData = JSON.parseObject(resultJSon.getString("result"),
                                    MyQuotationDetailBean.class);
                            userData = JSON.parseObject(resultJSon.getString("uservo"),
                                    UserInfoBean.class);
                            carvoBean = JSON.parseObject(resultJSon.getString("carvo"),
                                    UserInfoCarvoBean.class);
                            ticketListData = JSON.parseArray(resultJSon.getString("ticketList"),
                                    OrderPayCouponBean.class);

                            HighRiskVehicleTaxPrice.setText("¥" + (detailData.getForceAmount()
                                    + detailData.getVehicleAndVesselTax()));
                            commercialPrice.setText("¥" + detailData.getBusinessAmount());
                            totalInsurancePrice.setText("¥" + detailData.getObdamountTotal());

                            if (userData.getRemainTotal() > 0) {
                                remindLayout.setVisibility(View.GONE);
                                remindTotalPrice.setText("¥" + userData.getRemainTotal());
                            } else {
                                remindLayout.setVisibility(View.GONE);
                            }

                            if (userData.getScoreTotal() > 0) {
                                jiaCoinTotalPrice.setText(userData.getScoreTotal() + "");
                                jiaCoinLayout.setVisibility(View.GONE);
                            } else {
                                jiaCoinLayout.setVisibility(View.GONE);
                            }
                            // The button text uses the raw double here, while the handlers format
                            // it with two decimals.
                            buyBtn.setText("合计¥" + detailData.getObdamountTotal() + " 确认支付");
                            totalPayPrice = detailData.getObdamountTotal();
                            if (detailData.getObdmoney() > 0) {
                                xiaojiaCakeLayout.setVisibility(View.VISIBLE);
                                obdmoneyText.setText("小加盒子使用费¥" + detailData.getObdmoney());
                            } else {
                                xiaojiaCakeLayout.setVisibility(View.GONE);
                            }

                            // The dialog is built once and reused. On a later response, the null
                            // check skips it, so its coupon list is not replaced.
                            if (ticketListData.size() > 0) {
                                discountLayout.setVisibility(View.GONE);
                                if (couponDialog == null) {
                                    couponDialog = new OrderPaySelectCouponDialog(ctx);
                                    couponDialog.setData(ticketListData);
                                    couponDialog.setDialogListener(mListener);
                                }
                            } else {
                                discountLayout.setVisibility(View.GONE);
                            }

                            if (carvoBean.getInsuranceScore() > 0) {
                                driverCarLayout.setVisibility(View.GONE);
                                driverCarTotalPrice.setText("¥" + carvoBean.getInsuranceScore());
                                totalPayPrice = detailData.getObdamountTotal() - couponDeductibleAmount - remindDeductibleAmount
                                        - jiaCoinDeductibleAmount;
                                // If the fund box is already ticked when this response arrives,
                                // the same three-way fund calculation as in onClick is applied. In
                                // this copy the coin box is disabled, even when ticked, once 1 or
                                // less of business amount remains.
                                if (driverCarCheck.isChecked()) {
                                    if (carvoBean.getInsuranceScore() > totalPayPrice) {//是否用司机关怀金高于需支付
                                        driverCarDeductibleAmount = Math.floor(detailData.getBusinessAmount() - couponDeductibleAmount - remindDeductibleAmount
                                                - jiaCoinDeductibleAmount);//向下取整
                                        if (!driverCarCheck.isChecked()) {
                                            driverCarCheck.setEnabled(false);
                                        }
                                        if (totalPayPrice > driverCarDeductibleAmount) {
                                            remindCheck.setEnabled(true);
                                        }else{
                                            if (!remindCheck.isChecked()) {
                                                remindCheck.setEnabled(false);
                                            }
                                        }
                                        if (totalPayPrice > driverCarDeductibleAmount) {
                                            if(detailData.getBusinessAmount() - couponDeductibleAmount - driverCarDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount>1){
                                                jiaCoinCheck.setEnabled(true);
                                            }else{
                                                jiaCoinCheck.setEnabled(false);
                                            }
                                        }else{
                                            if (!jiaCoinCheck.isChecked()) {
                                                jiaCoinCheck.setEnabled(false);
                                            }
                                        }
                                        if (selectCoupon == null) {//抵扣券
                                            discountLayout.setClickable(false);
                                        }
                                    } else if (carvoBean.getInsuranceScore() > detailData.getBusinessAmount() - couponDeductibleAmount - remindDeductibleAmount
                                            - jiaCoinDeductibleAmount) {//是否用司机关怀金高于商业保额
                                        driverCarDeductibleAmount = Math.floor(detailData.getBusinessAmount() - couponDeductibleAmount - remindDeductibleAmount
                                                - jiaCoinDeductibleAmount);//向下取整
                                        if (!driverCarCheck.isChecked()) {
                                            driverCarCheck.setEnabled(false);
                                        }
                                        if (totalPayPrice > driverCarDeductibleAmount) {
                                            remindCheck.setEnabled(true);
                                        }else{
                                            if (!remindCheck.isChecked()) {
                                                remindCheck.setEnabled(false);
                                            }
                                        }
                                        if (totalPayPrice > driverCarDeductibleAmount) {
                                            if(detailData.getBusinessAmount() - couponDeductibleAmount - driverCarDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount>1){
                                                jiaCoinCheck.setEnabled(true);
                                            }else{
                                                jiaCoinCheck.setEnabled(false);
                                            }
                                        }else{
                                            if (!jiaCoinCheck.isChecked()) {
                                                jiaCoinCheck.setEnabled(false);
                                            }
                                        }
                                        if (selectCoupon == null) {//抵扣券
                                            discountLayout.setClickable(false);
                                        }
                                    } else {
                                        // The whole fund fits under the business amount, so it is
                                        // deducted in full.
                                        driverCarDeductibleAmount = carvoBean.getInsuranceScore();
                                        remindCheck.setEnabled(true);
                                        if(detailData.getBusinessAmount() - couponDeductibleAmount - driverCarDeductibleAmount - jiaCoinDeductibleAmount - remindDeductibleAmount>1){
                                            jiaCoinCheck.setEnabled(true);
                                        }else{
                                            jiaCoinCheck.setEnabled(false);
                                        }
                                        if (driverCarDeductibleAmount >= detailData.getBusinessAmount()) {//抵扣券
                                            discountLayout.setClickable(false);
                                        } else {
                                            discountLayout.setClickable(true);
                                        }
                                    }

                                    // Recomputes with all four deductions and refreshes the fund
                                    // and button labels, as the click handler does.
                                    totalPayPrice = detailData.getObdamountTotal() - driverCarDeductibleAmount - couponDeductibleAmount
                                            - remindDeductibleAmount - jiaCoinDeductibleAmount;
                                    driverCarText.setText("抵扣（¥" + MyTools.getDoubleTwoCode(driverCarDeductibleAmount) + "）");
                                    buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
                                }
                            } else {
                                driverCarLayout.setVisibility(View.GONE);
                            }
                        } else {
                            result.toast(ctx);
                            ErrorHappen(result.getCode(), new DataErrorCallBack() {
                                @Override
                                public void onRetry() {
                                    getApplyPayInfo(flag);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    private void userApplyPay(boolean flag) {
        // The server receives the full total, each deduction separately, and payMoney, which is
        // the total minus all four. Example: total 1500, coupon 100, fund 900 gives payMoney 500.
        // Coupon fields are added only when one is chosen.
        ApiParams param = new ApiParams();
        param.put("quoteResultId", resultId);
        param.put("id", orderId);
        param.put("amount", detailData.getObdamountTotal());//支付总金额
        param.put("remainTotal", remindDeductibleAmount);//保免金
        param.put("deductionScore", jiaCoinDeductibleAmount);//积分
        param.put("insuranceScore", driverCarDeductibleAmount);//保险积分
        param.put("payMoney", detailData.getObdamountTotal() - couponDeductibleAmount
                - jiaCoinDeductibleAmount - remindDeductibleAmount - driverCarDeductibleAmount);//还需支付金额
        param.put("carId", UserUtil.getCarId(ctx));
        if (selectCoupon != null) {
            param.put("ticketId", selectCoupon.getId());//券Id
            param.put("ticketMoney", couponDeductibleAmount);//抵扣券金额
        }
        // The usage fee is sent as its own amount, separately from the total.
        param.put("obdmoney", detailData.getObdmoney());//小加盒子使用费

        ApiHelper.post(ctx, getClass().getSimpleName(), param,
                "/insurance/wxpay", flag, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        dismissProgress();
                        if (result.isSuccess()) {
                            JSONObject resultJSon = JSON.parseObject(result.getAllResult());
                            // A reply containing orderId goes to the pay-password screen instead
                            // of WeChat. Any other success is parsed as WeChat pay parameters.
                            if (resultJSon.containsKey("orderId")) {
                                validatePayPassword();
                            } else {
                                WxPayBean wxdata = JSON.parseObject(result.getAllResult(), WxPayBean.class);
                                weixinPay(wxdata);
                            }
                        } else if (result.getResultCode() == 3) {
                            startActivity(new Intent(ctx,
                                    MyPayPassInputPasswordActivity.class)
                                    .putExtra("type", 1));
                        } else {
                            result.toast(ctx);
                        }
                    }
                });
    }

    /**
     * 支付
     */
    public void weixinPay(WxPayBean wxdata) {
        // Every field except packageValue comes from the server reply. packageValue is the fixed
        // value the WeChat SDK expects for app payments. registerApp uses the server-supplied app
        // id right before sendReq.
        req = new PayReq();//PayReq就是订单信息
        req.appId = wxdata.getAppid();
        req.partnerId = wxdata.getPartnerid();
        req.prepayId = wxdata.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxdata.getNoncestr();
        req.timeStamp = wxdata.getTimestamp();
        req.sign = wxdata.getSign();
        MLog.e("pay_weixin", "=====调起微信支付=====");
        msgApi.registerApp(wxdata.getAppid());
        MLog.e("pay_weixin", "=====发送=====");
        msgApi.sendReq(req);
    }

    private void validatePayPassword() {
        // Passes the order id with type 0 and waits for the result under ORDER_PAY_CODE.
        Intent intent = new Intent(ctx, ValidateXiaoJiaInsurancePayPasswordActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", 0);
        startActivityForResult(intent, ORDER_PAY_CODE);
    }

    @Override
    protected int getContentView() {
        return R.layout.xiaojia_insurance_pay_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ORDER_PAY_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(ctx, MyPolicyListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    MyToast("支付完成");
                    finish();
                }
                break;
            case PRC_PHOTO_PICKER://图片选择
                if (resultCode == RESULT_OK) {
                    showYourPic(data);
                }
                break;
        }
    }

    /**
     * 显示加载的图片
     *
     * @param data 图片选择返回的数据
     */
    private void showYourPic(Intent data) {
        // Only the first selected photo is used. An empty path is rejected.
        if (data != null && BGAPhotoPickerActivity.getSelectedPhotos(data) != null
                && BGAPhotoPickerActivity.getSelectedPhotos(data).size() > 0) {
            final String path = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            if (path.equals("")) {
                MyToast("图片为空");
                return;
            }

            //验证图片的大小
            try {
                // The limit is 1024 * 1024 * 2 = 2097152 bytes. If reading the size fails, the
                // error is only printed and the upload still proceeds.
                long fileS = MyTools.getFileSize(path);
                if (fileS > 1024 * 1024 * 2) {
                    MyToast("上传图片尺寸大于2M，请选择较小图片尺寸");
                    return;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            UploadImage(ctx, orderId, path);
        }
    }

    /**
     * 上传图片
     *
     * @param ctx
     */
    private void UploadImage(final Context ctx, String id, String filePath) {
        // The file is sent as a base64 string together with the order id. If encoding or building
        // the request throws, the error is printed and nothing is uploaded or shown to the user.
        try {
            RequestParams params = new RequestParams();
            params.put("base64Data", MyTools.fileBitmapBase64String(filePath));//base64转化
            params.put("id", id);
            ApiHelper.uploadFile(ctx, getClass().getSimpleName(), "/insurance/imguploadpay",
                    params, true, new ApiCallBack() {
                        @Override
                        public void receive(Result result) {
                            dismissProgress();
                            if (result.isSuccess()) {
                                JSON.parseObject(result.getAllResult());
                                MyToast("支付截图上传成功");
                            } else {
                                result.toast(ctx);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the pay-result receiver registered in initView.
        super.onDestroy();
        destroyBroadcastReceiver();
    }

    /**
     * 改变刷新状态
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timeIndex--;
            if (timeIndex < 0) {
                isClickRefresh = true;
                setRighText("刷新");
            } else {
                setRighText(timeIndex + "s");
                timeHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };



    /**
     * Empty, so a grant does not reopen the picker; the user taps upload again. A denial likewise
     * does nothing.
     */
    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }
}
