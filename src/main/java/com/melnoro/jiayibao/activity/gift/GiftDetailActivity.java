/*
 * Shows one gift bag's details and leads to ConfirmOrderActivity. initData reads giftId from the
 * intent, restyles the screen for bag 146, and calls getGiftDetailData. That method posts the id
 * to /wxservice/packdetails, fills in the name, price, item rows and usage text, and stores
 * giftType plus the buycount, buydate and xiaojiatype flags. The buy button reads those fields:
 * bag 146 goes straight to the order screen, while other bags first show a confirmation dialog and
 * then check the flags.
 */
package com.melnoro.jiayibao.activity.gift;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.GiftDetailBean;
import com.melnoro.jiayibao.bean.GiftDetailListBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.HeadZoomScrollView;

import java.util.List;

/**
 * <br>类描述:礼包详情
 */
public class GiftDetailActivity extends BaseActivity {
    TextView giftName;
    TextView giftPrice;
    LinearLayout giftDesList;
    TextView giftUseDes;
    Button buyBtn;
    TextView giftTitleName;
    TextView giftTitleCount;
    HeadZoomScrollView mainScrollView;
    ImageView bgImageView;
    LinearLayout bottomBarContainer;
    /**
     * True only when giftId is 146. It is set in initData and picks the buy branch.
     */
    private boolean isTravelPackage;

    /**
     * Built on the first non-travel buy tap and reused after that, so its listener is attached
     * only once.
     */
    private DefaultDialog toastDialog;

    /**
     * Replaced by the intent extra in initData, and it becomes null when that extra is absent.
     */
    private String giftId = "";

    //礼包是否是特殊的业务类型
    private String giftType = "0";
    /**
     * buycount, buydate and xiaojiatype each stay -1 until a detail response stores the server
     * value. A value of 1 blocks purchase with a toast, and -1 matches no blocking check.
     */
    private  int buycount=-1;
    private  int buydate=-1;
    private  int xiaojiatype=-1;
    @Override
    protected void initView() {
        hideToolbarLine();
        setTitle("礼包详情");
    }

    @Override
    protected void initListener() {
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked first on every tap, and without it neither purchase path runs.
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                // The travel bag skips the dialog, checkUserStatus and the three flag checks, and
                // it also sends isTravelPackage=true to the order screen.
                if (isTravelPackage) {
                    Intent intent = new Intent(ctx, ConfirmOrderActivity.class);
                    intent.putExtra("packageId", giftId);
                    intent.putExtra("giftType", giftType);
                    intent.putExtra("isTravelPackage", true);
                    startActivity(intent);

                } else {
                    if (toastDialog == null) {
                        toastDialog = new DefaultDialog(ctx);
                        toastDialog.setDialogTitle("温馨提示");
                        toastDialog.setDescription("　　亲爱的加人，我们正在努力适配更多的车型，在绑定小加盒子前请咨询我们的客服或您的销售顾问关于盒子的适配范围哦。同时，小加盒子产生的驾驶行为奖励仅限轿车使用哟。");
                        toastDialog.setBtnCancle("放弃购买");
                        toastDialog.setBtnOk("已知晓，购买");
                        toastDialog.setDialogListener(new DialogSelectListener() {
                            @Override
                            public void onChlidViewClick(View view) {
                                // The dialog closes for either button, and only btn_ok goes on
                                // toward purchase.
                                if (toastDialog.isShowing())
                                    toastDialog.dismiss();
                                if (view.getId() == R.id.btn_ok) {
                                    if (MyTools.checkUserStatus(ctx)) {
                                        // The flags are tested in this order, so only the first
                                        // match shows. For example, buydate 1 with buycount 1
                                        // shows only the new-user message.
                                        if (buydate==1) {
                                            MyToast("当前服务包只能新用户购买！");
                                        }else if (xiaojiatype==1){
                                            MyToast("此礼包仅限小加险用户购买！");
                                        } else if (buycount==1) {
                                            MyToast("当前服务包您已经超过购买次数了，不能购买！");
                                        }else {
                                            // Sends the same extras as the travel path but without
                                            // isTravelPackage.
                                            Intent intent = new Intent(ctx, ConfirmOrderActivity.class);
                                            intent.putExtra("packageId", giftId);
                                            intent.putExtra("giftType", giftType);
                                            startActivity(intent);
                                        }

                                    }
                                }
                            }
                        });
                    }
                    // Shown on every non-travel tap, whether the dialog was just built or reused.
                    toastDialog.show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        giftId = getIntent().getStringExtra("giftId");
        // The assignment inside the condition stores the flag. When it is true, the background
        // image, the white colors and the title visibility are switched for the travel bag.
        if (isTravelPackage = "146".equals(giftId)) {
            bgImageView.setImageResource(R.mipmap.bg_travel);
            mainScrollView.setBackgroundColor(Color.WHITE);
            // INVISIBLE keeps the title's space in the layout, which GONE would give up.
            giftTitleName.setVisibility(View.INVISIBLE);
            bottomBarContainer.setBackgroundColor(Color.WHITE);
        }
        getGiftDetailData(true);
    }

    private void getGiftDetailData(boolean isShow) {
        ApiParams params = new ApiParams();
        params.put("id", giftId);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/wxservice/packdetails", isShow, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    GiftDetailBean giftDetailBean = JSON.parseObject(jsonObject.getString("packageDetail"), GiftDetailBean.class);
                    List<GiftDetailListBean> detailLists = JSON.parseArray(jsonObject.getString("details"), GiftDetailListBean.class);
                      // getIntValue gives 0 for a missing key, so an absent flag never blocks
                      // purchase.
                      buycount  = jsonObject.getIntValue("buycount");
                      buydate   = jsonObject.getIntValue("buydate");
                      xiaojiatype   = jsonObject.getIntValue("xiaojiatype");
                    giftName.setText(giftDetailBean.getName());

                    // giftType keeps its current value, "0" at first, when the server sends no
                    // marker.
                    if (giftDetailBean.getIsSpeciacil() != null) {
                        giftType = giftDetailBean.getIsSpeciacil();
                    }

                    // Appending an empty string turns the money value into text for setText.
                    giftPrice.setText(giftDetailBean.getMoney() + "");
                    giftTitleName.setText(giftDetailBean.getName());

                    if (giftType.equals("1")) {
                        giftTitleCount.setVisibility(View.GONE);
                    } else {
                        giftTitleCount.setVisibility(View.GONE);
                    }

                    // One gift_des_item row is inflated per detail entry and appended after
                    // whatever giftDesList already holds. Because the parent is null, the item
                    // root's layout_* attributes are not applied.
                    for (int j = 0; j < detailLists.size(); j++) {
                        View mgiftDesItemView = LayoutInflater.from(ctx).inflate(R.layout.gift_des_item, null);
                        TextView itemName = (TextView) mgiftDesItemView.findViewById(R.id.itemName);
                        itemName.setText(detailLists.get(j).getName() + "");

                        giftDesList.addView(mgiftDesItemView);
                    }
                    // The HTML entities become plain text. For example, "a&nbsp;b<br/>c" becomes
                    // "a b" and "c" on two lines.
                    giftUseDes.setText(giftDetailBean.getContent().replaceAll("&nbsp;", " ").replaceAll("<br/>", "\n"));
                } else {
                    // On failure the views and purchase flags keep their earlier values.
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.gift_detail_layout;
    }
}
