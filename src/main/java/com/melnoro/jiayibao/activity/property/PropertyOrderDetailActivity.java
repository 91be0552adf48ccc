/*
 * Shows one service order: it loads the order from the server using the orderId passed in the
 * Intent, fills the screen from the first returned record, and decides which of the pay, cancel
 * and comment buttons to show. onResume reloads the order every time the screen comes back, so
 * returning from the payment or comment screen refreshes the status. The shared state is orderId
 * and tempData. Click handlers that need order data return early until a successful load has
 * filled tempData. Cancelling calls the server and then reloads.
 */
package com.melnoro.jiayibao.activity.property;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.order.MyOrderCommentActivity;
import com.melnoro.jiayibao.activity.order.OrderPayActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.PropertyOrderListBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/*
 * 代服务订单详情
 */
public class PropertyOrderDetailActivity extends BaseActivity {
    // Views are injected by PropertyOrderDetailActivity$$ViewInjector
    TextView serviceProjectName;
    TextView propertyShopName;
    TextView carPlateNumber;
    TextView servicePrice;
    TextView pickUpTime;
    TextView pickUpAddress;
    TextView contactPhoneNumber;
    TextView reMark;
    TextView orderNumber;
    TextView serviceProjectPrice;
    TextView totalServicePrice;
    TextView createOrderTime;
    LinearLayout propertyPhoneLayout;
    TextView payStatus;
    CircleImageView propertyLogo;
    TextView propertyCompanyName;
    TextView propertyPhone;

    Button payBtn;
    Button commentBtn;
    LinearLayout serviceLayout;
    Button cancelOrderBtn;
    LinearLayout payImageLayout;
    ImageView payImage;
    ImageView payImageBak;
    /**
     * Starts as "" and is overwritten in initData with the Intent extra, which is null if the
     * extra is absent. It is sent as "orderId" when cancelling and as "id" when querying.
     */
    private String orderId = "";
    /**
     * Null until the first successful response, and replaced on each reload. Only element 0 is
     * ever read.
     */
    private List<PropertyOrderListBean> tempData;

    @Override
    protected void initView() {
        setTitle("代服务详情");
    }


    @Override
    protected int getContentView() {
        return R.layout.property_order_detail_layout;
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, so taps on these four views are routed to the
        // switch in onClick.
        payBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        cancelOrderBtn.setOnClickListener(this);
        propertyPhoneLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; the switch then handles only the four ids
        // registered in initListener.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.payBtn:
                //代服务支付
                Intent payIntent = new Intent(ctx, OrderPayActivity.class);
                // The payment screen receives the order id plus the fixed values orderType 1 and
                // type 2. No result is awaited, because the reload in onResume refreshes the
                // status on return.
                payIntent.putExtra("orderId", orderId);
                payIntent.putExtra("orderType", 1);
                payIntent.putExtra("type", 2);
                ctx.startActivity(payIntent);

                break;

            case R.id.commentBtn:
                // Commenting needs the seller, suite and category ids of the loaded order, so a
                // tap before the load finishes, or after an empty result, does nothing.
                if (tempData == null || tempData.isEmpty() || tempData.get(0) == null) {
                    return;
                }
                Intent commentIntent = new Intent(ctx, MyOrderCommentActivity.class);
                commentIntent.putExtra("orderId", orderId);
                commentIntent.putExtra("sellerId", tempData.get(0).getSellerId());
                commentIntent.putExtra("suiteId", tempData.get(0).getSuiteId());
                commentIntent.putExtra("categoryId", tempData.get(0).getCategoryId());
                // commentType is a fixed 1 for this kind of order.
                commentIntent.putExtra("commentType", 1);
                startActivity(commentIntent);
                break;

            case R.id.cancelOrderBtn:
                //取消订单
                cancelOrderApi();

                break;

            case R.id.propertyPhoneLayout:
                //打电话
                if (tempData == null || tempData.isEmpty() || tempData.get(0) == null || tempData.get(0).getSellerPhone() == null) {
                    return;
                }
                // The layout is inflated with a null parent because the dialog supplies its own
                // container through setView.
                View viewCallPhone = LayoutInflater.from(ctx).inflate(R.layout.call_phone_bottom_layout, null);
                TextView cancel = (TextView) viewCallPhone.findViewById(R.id.cancel);
                final TextView call = (TextView) viewCallPhone.findViewById(R.id.call);
                call.setText(tempData.get(0).getSellerPhone());
                final AlertDialog dialog = new AlertDialog.Builder(ctx)
                        .setView(viewCallPhone)
                        .create();
                // After create() the window exists and can be styled: it is pinned to the bottom,
                // given the mystyle animation, and given a transparent background so that only the
                // inflated layout is drawn.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.mystyle);
                window.setBackgroundDrawableResource(R.color.transparent);
                dialog.show();
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL places the call directly, so it needs CALL_PHONE. If the
                        // permission is not granted, it is requested with request code 1 and the
                        // handler returns without calling, leaving the dialog open so the user can
                        // tap again.
                        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PropertyOrderDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        // Dials the number held in tempData at the moment of the tap, not the text
                        // shown in the dialog, then closes the dialog.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tempData.get(0).getSellerPhone()));
                        ctx.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }

    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the caller sent no "orderId", and that null is then
        // sent in both requests.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, showing progress, so that any change made on another screen
        // (payment, comment) appears here.
        getOrderDetailData(true);
    }

    //取消订单
    private void cancelOrderApi() {
        final ApiParams params = new ApiParams();
        params.put("orderId", orderId);
        // The request is tagged with the simple class name. The boolean in this slot is the same
        // one that getOrderDetailData fills from its show argument.
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/order/cancelpropertyorder", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    MyToast("订单取消成功！");
                    // On success, the order is reloaded so that the status text and buttons
                    // reflect the cancellation. On failure, only the result's message is shown,
                    // with no retry.
                    getOrderDetailData(true);
                } else {
                    result.toast(ctx);
                }
            }
        });

    }

    //查询订单
    private void getOrderDetailData(final boolean show){
        // Queries the order list endpoint filtered by id. Only the first record of the response is
        // used.
        final ApiParams params = new ApiParams();
        params.put("id", orderId);

        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/order/listPropertyOrder", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Called before the success check, so the progress indicator closes on both
                // success and failure.
                dismissProgress();
                if (result.isSuccess()) {
                    // The whole response body is parsed, and its "orderList" value becomes the
                    // bean list. If that list is null or empty, the guard below skips every view
                    // update and the previous contents stay on screen.
                    JSONObject allResult = JSON.parseObject(result.getAllResult());
                    tempData = JSON.parseArray(allResult.getString("orderList"), PropertyOrderListBean.class);
                    if (tempData != null && tempData.size() > 0) { //有数据
                        propertyShopName.setText(tempData.get(0).getPropertyName());
                        serviceProjectName.setText(tempData.get(0).getSuiteName());
                        carPlateNumber.setText(tempData.get(0).getPlateNumber());
                        // servicePrice shows the hour price with a ¥ prefix.
                        servicePrice.setText("¥" + tempData.get(0).getHourPrice());
                        pickUpTime.setText(tempData.get(0).getArriveTime());
                        pickUpAddress.setText(tempData.get(0).getLocation());
                        contactPhoneNumber.setText(tempData.get(0).getPhone());
                        reMark.setText(tempData.get(0).getRemark());

                        orderNumber.setText(tempData.get(0).getOrderCode());
                        // The creation timestamp is formatted with a date-only pattern, so the
                        // time of day is dropped.
                        createOrderTime.setText(MyTools.timeStamp2Date(tempData.get(0).getCreateTime(), "yyyy-MM-dd"));
                        payStatus.setText(tempData.get(0).getStatusName());

                        orderNumber.setText(tempData.get(0).getOrderCode());
                        // default_head_icon is the placeholder for the logo while it loads or if
                        // loading fails.
                        ImageLoader.getInstance().displayImage(tempData.get(0).getShopsImg(), propertyLogo, DisplayUtil.getDisplayImageOptions(R.mipmap.default_head_icon));

                        // With payMode 0, the project price shows amount and the total is
                        // hourPrice plus amount. The parentheses make the two values combine
                        // before the ¥ prefix is joined; for numeric getters, 30 and 20 give
                        // "¥50". Any other payMode shows price as the project price and amount
                        // alone as the total.
                        if (tempData.get(0).getPayMode() == 0) {
                            serviceProjectPrice.setText("¥"+tempData.get(0).getAmount());
                            totalServicePrice.setText("¥"+(tempData.get(0).getHourPrice()+tempData.get(0).getAmount()));

                        } else {
                            serviceProjectPrice.setText("¥" + tempData.get(0).getPrice());
                            totalServicePrice.setText("¥"+ tempData.get(0).getAmount());

                        }

                        // A null or empty realName means no service person is assigned, and the
                        // whole section is hidden. Otherwise the section shows
                        // "propertyName:realName" and the seller phone.
                        if (tempData.get(0).getRealName() == null || tempData.get(0).getRealName().equals("") ){
                            //无代服务人员
                            serviceLayout.setVisibility(View.GONE);
                        } else{
                            //有代服务人员
                            serviceLayout.setVisibility(View.VISIBLE);
                            propertyCompanyName.setText(tempData.get(0).getPropertyName()+":"+tempData.get(0).getRealName());
                            propertyPhone.setText(tempData.get(0).getSellerPhone());
                        }



                        // When there is no backup image URL, nothing is loaded and payImageBak
                        // keeps whatever it showed before. Its visibility is never changed here.
                        if (tempData.get(0).getPayImageBak() != null && !tempData.get(0).getPayImageBak().equals("")) {
                            ImageLoader.getInstance().displayImage(tempData.get(0).getPayImageBak(), payImageBak, DisplayUtil.getDisplayImageOptions(R.drawable.default_loading_background));

                        }

                        // The pay image URL alone decides whether the payImageLayout section is
                        // shown.
                        if (tempData.get(0).getPayImage() != null && !tempData.get(0).getPayImage().equals("")) {
                            ImageLoader.getInstance().displayImage(tempData.get(0).getPayImage(), payImage, DisplayUtil.getDisplayImageOptions(R.drawable.default_loading_background));
                            payImageLayout.setVisibility(View.VISIBLE);
                        } else {
                            payImageLayout.setVisibility(View.GONE);

                        }

                        // Button visibility depends on the order status
                        switch (tempData.get(0).getStatus()) {
                            case 0:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 1:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.VISIBLE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 2:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 3:
                                payBtn.setVisibility(View.VISIBLE);
                                cancelOrderBtn.setVisibility(View.VISIBLE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 5:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.VISIBLE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 6:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.VISIBLE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 7:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 8:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 9:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.VISIBLE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 10:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 11:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 12:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 13:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 14:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.VISIBLE);
                                break;
                            case 15:
                                payBtn.setVisibility(View.VISIBLE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.GONE);
                                break;
                            case 16:
                                payBtn.setVisibility(View.GONE);
                                cancelOrderBtn.setVisibility(View.GONE);
                                commentBtn.setVisibility(View.GONE);
                                break;

                        }
                    }
                } else {
                    // After the message is shown, ErrorHappen gets a retry callback that repeats
                    // the query with the same show flag.
                    result.toast(ctx);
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
