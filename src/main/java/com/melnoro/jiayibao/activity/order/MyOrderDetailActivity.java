/*
 * Displays one order fetched from the server and offers the actions its status allows. initData
 * reads the orderId and list position from the launching intent and requests the detail. The
 * callback parses the order and seller parts, fills the text views, draws a payment QR code and
 * sets the pay, cancel and back buttons from the numeric status. The buttons lead to
 * OrderPayActivity or, after a confirm dialog, to MyOrderCancelActivity, and onActivityResult then
 * either reloads the detail or hides buttons. The map-guide click uses the sellerpoData left by
 * the last successful load.
 */
package com.melnoro.jiayibao.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.OrderDetailOrderBean;
import com.melnoro.jiayibao.bean.OrderDetailSellerpoBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.ZxingUtils;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.dialog.MapGuideDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MyOrderDetailActivity extends BaseActivity {
    TextView orderNumber;// 订单编号

    TextView orderDate;// 订单日期

    TextView orderStatus;// 订单状态

    TextView shopName;

    TextView suitName;// 套餐名字

    TextView suitPrice;// 套餐价格

    TextView suitContent;// 套餐内容

    LinearLayout payLayout;// 支付

    TextView payTotalPrice;// 总价格

    Button confirmPayBtn;// 确认支付按钮

    TextView cancelOrderBtn;// 取消按钮

    TextView backHomeBtn;// 返回首页


    ImageView payQrCodeImg;// payCode

    TextView carNumber;// 车牌
    ImageView shopGuideMap;

    /**
     * Request code for the payment screen. It must differ from the 121 used for cancelling,
     * because onActivityResult tells the two returns apart only by this number.
     */
    private final int ORDER_PAY_CODE = 234;
    /**
     * initData replaces this with the intent extra, which is null if the caller passed none. Every
     * request and forwarded intent uses this value.
     */
    private String orderId = "";// 订单Id
    OrderDetailOrderBean orderBean;// 订单Bean
    private OrderDetailSellerpoBean sellerpoData;
    /**
     * The order's position in the caller's list, read with -1 as the default. It is forwarded to
     * the cancel screen, and a returned value of -1 skips the post-cancel button update.
     */
    private int position = -1;// 取消订单跳转时用到的position
    /**
     * Created on the first map click and reused after that; its map data is reset on every click.
     */
    private MapGuideDialog mapGuideDialog;// 地图导航对话框

    @Override
    protected int getContentView() {
        return R.layout.my_order_detail_layout;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
    }

    @Override
    protected void initListener() {
        backHomeBtn.setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        confirmPayBtn.setOnClickListener(this);
        shopName.setOnClickListener(this);
        shopGuideMap.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backHomeBtn:// 返回首页
                finish();
                break;
            case R.id.cancelOrderBtn:// 取消
                cancelOrderApi(orderId);
                break;
            case R.id.confirmPayBtn:// 确认支付
                Intent intentOrderPay = new Intent(ctx, OrderPayActivity.class);
                intentOrderPay.putExtra("orderId", orderId);
                // onActivityResult reloads the detail for ORDER_PAY_CODE whatever result code
                // comes back. The status and buttons therefore follow the server whether the user
                // paid or backed out.
                startActivityForResult(intentOrderPay, ORDER_PAY_CODE);
                break;
            case R.id.shopGuideMap:// 地图导航
                // Only a successful detail load sets sellerpoData, so map clicks do nothing until
                // then.
                if (sellerpoData == null) {
                    return;
                }
                if (mapGuideDialog == null) {
                    mapGuideDialog = new MapGuideDialog(ctx);
                }
                try {
                    // The seller name is URL-decoded before display, so percent escapes become
                    // characters and '+' becomes a space. UTF-8 is always supported by Java, so
                    // this catch is not expected to run.
                    mapGuideDialog.setMapData(sellerpoData.getLng(), sellerpoData.getLat(), URLDecoder.decode(sellerpoData.getName(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mapGuideDialog.show();
                break;
        }
    }

    /**
     * 取消订单的对话框
     *
     * @param orderId
     */
    public void cancelOrderApi(final String orderId) {
        // A new dialog is built for each cancel tap. The OK button closes it and opens
        // MyOrderCancelActivity with request code 121, passing orderId and position. Any other
        // click only closes it.
        final DefaultDialog dialog = new DefaultDialog(ctx);
        dialog.setDescription("确定取消订单吗？");
        dialog.setBtnCancle("取消");
        dialog.setBtnOk("确定");
        dialog.setDialogListener(new DialogSelectListener() {
            @Override
            public void onChlidViewClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (view.getId() == R.id.btn_ok) {
                    Intent intent = new Intent(ctx, MyOrderCancelActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 121);
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 121:// 取消订单
                // Only a confirmed cancel whose returned position is not -1 hides the pay and
                // cancel buttons and shows back-to-home. Nothing is reloaded here, so the status
                // text stays as it was last loaded.
                if (resultCode == Activity.RESULT_OK && data.getIntExtra("position", -1) != -1) {
                    confirmPayBtn.setVisibility(View.GONE);
                    cancelOrderBtn.setVisibility(View.GONE);
                    backHomeBtn.setVisibility(View.VISIBLE);
                }
                break;
            case ORDER_PAY_CODE:// 确认支付
                getOrderDetailData(true);
                break;
        }
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        position = getIntent().getIntExtra("position", -1);
        getOrderDetailData(true);
    }

    /**
     * Posts orderId to /order/userorderdetailApp through ApiHelper, passing show on to it, and
     * updates the UI in the callback. On failure it shows the error and offers a retry that
     * repeats the call with the same flag.
     */
    private void getOrderDetailData(final boolean show) {
        ApiParams apiParams = new ApiParams();
        apiParams.put("orderId", orderId);
        ApiHelper.post(ctx, getClass().getSimpleName(), apiParams, "/order/userorderdetailApp", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {

                    // The whole response body is parsed, and its sellerpo and order members are
                    // bound separately. Both fields are replaced on every successful load.
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    sellerpoData = JSON.parseObject(jsonObject.getString("sellerpo"), OrderDetailSellerpoBean.class);
                    orderBean = JSON.parseObject(jsonObject.getString("order"), OrderDetailOrderBean.class);
                    // A QR image is made only when qrcodeurl is non-null and non-empty, with 500
                    // as the size argument. Otherwise the image is hidden, so a code from an
                    // earlier load does not stay on screen.
                    if (orderBean.getQrcodeurl() != null && !orderBean.getQrcodeurl().equals("")) {
                        Bitmap bitmapQrCode = ZxingUtils.createQRCode(orderBean.getQrcodeurl(), 500);
                        payQrCodeImg.setImageBitmap(bitmapQrCode);
                        payQrCodeImg.setVisibility(View.VISIBLE);
                    } else {
                        payQrCodeImg.setVisibility(View.GONE);
                    }
                    carNumber.setText(orderBean.getPlateNumber());
                    orderNumber.setText(orderBean.getOrderCode());
                    orderDate.setText(orderBean.getCreateTime());
                    orderStatus.setText(orderBean.getOrderStatus());
                    shopName.setText(sellerpoData.getName());
                    suitName.setText(orderBean.getSuiteName());
                    suitPrice.setText("¥" + orderBean.getPrice());
                    // A missing or empty remark clears the text instead of leaving the value from
                    // an earlier load.
                    if (orderBean.getRemark() != null && !orderBean.getRemark().equals("")) {
                        suitContent.setText(
                                orderBean.getRemark());
                    } else {
                        suitContent.setText("");
                    }
                    payTotalPrice.setText("¥" + orderBean.getAmount());
                    // Button visibility by status: 0, 2 and 14 show only back-to-home; 1 shows
                    // cancel and back; 3 shows pay and cancel but not back; 7 and 8 hide all
                    // three. Any other status leaves the buttons as they were. For example, an
                    // order at status 3 shows pay and cancel, and if the reload after paying
                    // reports 2, only back-to-home remains.
                    switch (orderBean.getStatus()) {
                        case 0:
                            confirmPayBtn.setVisibility(View.GONE);
                            cancelOrderBtn.setVisibility(View.GONE);
                            backHomeBtn.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            confirmPayBtn.setVisibility(View.GONE);
                            cancelOrderBtn.setVisibility(View.VISIBLE);
                            backHomeBtn.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            confirmPayBtn.setVisibility(View.GONE);
                            cancelOrderBtn.setVisibility(View.GONE);
                            backHomeBtn.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            confirmPayBtn.setVisibility(View.VISIBLE);
                            cancelOrderBtn.setVisibility(View.VISIBLE);
                            backHomeBtn.setVisibility(View.GONE);
                            break;
                        case 7:

                            confirmPayBtn.setVisibility(View.GONE);
                            cancelOrderBtn.setVisibility(View.GONE);
                            backHomeBtn.setVisibility(View.GONE);
                            break;
                        case 8:
                            confirmPayBtn.setVisibility(View.GONE);
                            cancelOrderBtn.setVisibility(View.GONE);
                            backHomeBtn.setVisibility(View.GONE);
                            break;
                        case 14:

                            confirmPayBtn.setVisibility(View.GONE);
                            cancelOrderBtn.setVisibility(View.GONE);
                            backHomeBtn.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    result.toast(ctx);
                    // The retry callback reruns this same request with the original show flag.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getOrderDetailData(show);
                        }
                    });
                }
            }
        });
    }
}
