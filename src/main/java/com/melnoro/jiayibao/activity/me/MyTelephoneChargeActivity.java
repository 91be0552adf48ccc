/*
 * Phone-recharge screen. The user picks one of three fixed amounts in a grid and can take part of
 * the price from wallet balance, from coin (jb), or from both. fill refreshes the user balance,
 * shows a toggle only for sources above zero, then loads the coin-deduction rule and, after that,
 * the reward rule, building tipLabel in two steps. The two toggle handlers share selectType,
 * payMoney, remindDeductible and jiaCoinDeductible, and each one computes its share from the
 * other's current value. chargeBtn validates the input and hands the amounts to
 * ChoosePayWayActivity. Every resume after the first clears the deductions and reloads.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.order.ChoosePayWayActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.UserBalance;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.CallBack;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyTelephoneChargeActivity extends BaseActivity {
    /**
     * The chosen amount as a whole number. It starts at 100 to match the first grid item, and the
     * toggles and the charge button refuse to act while it is 0.
     */
    private int selectType = 100;
    EditText chargePhone;
    Button chargeBtn;
    TextView chargeRecordBtn;
    UserBalance userBalance;
    TextView jbLabel;
    TextView jbDecoutionLabel;
    LinearLayout jbBtn;
    TextView balanceLabel;
    TextView balanceDecoutionLabel;
    LinearLayout balanceBtn;
    /**
     * At most one of ratio and maxJB is nonzero after the rule loads; getJBMaxDeduction uses maxJB
     * == 0 to pick ratio mode.
     */
    float ratio = 0;//比例
    float maxJB = 0;//最多加币
    RecyclerView priceRecyclerView;
    List<String> prices;
    /**
     * Amount left to pay after both deductions, sent as "price". It starts at 100 to match the
     * default selection.
     */
    float payMoney = 100;
    //加币抵扣金额
    float jiaCoinDeductible = 0;
    //余额抵扣金额
    float remindDeductible = 0;
    /**
     * Grid position drawn as selected in convert.
     */
    int selectedIndex = 0;
    BaseQuickAdapter<String, BaseViewHolder> adapter;
    TextView tipLabel;
    /**
     * The first onResume skips the reset because initView has already called fill.
     */
    boolean isFirstResume = true;

    @Override
    protected void initView() {
        setTitle("话费充值");
        setRighText("充值记录");
        // Three fixed amounts in a 3-column grid, so they sit on one row.
        prices = new ArrayList<>();
        prices.add("100");
        prices.add("200");
        prices.add("300");
        priceRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recharge, prices) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                SuperTextView superTextView = helper.getView(R.id.label);
                superTextView.setText(item);
                int textColor = ContextCompat.getColor(self, R.color.white);
                int gray = Color.parseColor("#999999");
                int red = ContextCompat.getColor(self, R.color.tint);
                // The selected cell gets a red fill with white text; the others get a white fill
                // with gray text and outline.
                if (helper.getAdapterPosition() == selectedIndex) {
                    superTextView.setTextColor(textColor);
                    superTextView.setStrokeColor(red);
                    superTextView.setSolid(red);
                } else {
                    superTextView.setTextColor(gray);
                    superTextView.setSolid(textColor);
                    superTextView.setStrokeColor(gray);
                }
            }
        };
        priceRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deductions are cleared because they were computed for the old amount. Then both
                // selectType and payMoney take the new value, e.g. tapping "200" sets both to 200.
                selectedIndex = position;
                // The whole grid is redrawn so the old selection loses its highlight.
                adapter.notifyDataSetChanged();
                resetAllDeducation();
                selectType = Integer.parseInt(prices.get(position));
                payMoney = Integer.parseInt(prices.get(selectedIndex));
            }
        });
        priceRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = Utils.dp2px(self, 10);
                outRect.bottom = Utils.dp2px(self, 5);
            }
        });
        priceRecyclerView.setAdapter(adapter);
        // Shows the cached balance first; fill then refreshes it from the server.
        userBalance = UserUtil.getUserBalance();
        fill();
    }

    void fill() {
        // The callback ignores isError and its balance argument and rereads the cached balance
        // instead.
        UserUtil.refreshUserBalance(new CallBack<UserBalance>() {
            @Override
            public void run(boolean isError, UserBalance balance) {
                userBalance = UserUtil.getUserBalance();
                if (userBalance.getBalance() > 0) {
                    SpannableString balanceText = new SpannableString(String.format("余额(%.2f)", userBalance.getBalance()));
                    // The span runs from index 3 to just before ")", so only the number turns
                    // gray: for "余额(12.50)" it covers "12.50".
                    balanceText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 3, balanceText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    balanceLabel.setText(balanceText);
                    balanceLabel.setVisibility(View.VISIBLE);
                    balanceBtn.setVisibility(View.VISIBLE);
                } else {
                    balanceBtn.setVisibility(View.GONE);
                    balanceLabel.setVisibility(View.GONE);
                }
                if (userBalance.getJybBalance() > 0) {
                    // The coin count is shown with no decimals.
                    SpannableString coinText = new SpannableString(String.format("加币(%.0f)", userBalance.getJybBalance()));
                    coinText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 3, coinText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    jbLabel.setText(coinText);
                    jbLabel.setVisibility(View.VISIBLE);
                    jbBtn.setVisibility(View.VISIBLE);
                } else {
                    jbBtn.setVisibility(View.GONE);
                    jbLabel.setVisibility(View.GONE);
                }
                ApiParams apiParams = new ApiParams();
                String url = String.format("%s/member/app/consume_rights_interests_conf", Constants.URL_NEW);
                // Requested only after the balance refresh, so the rule tip is always written
                // after the toggles have been updated.
                ApiHelper.post(ctx, getClass().getSimpleName(), apiParams, url, false, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        dismissProgress();
                        if (result.isSuccess()) {
                            JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < dataArray.size(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                // Only the first "phoneRecharge" entry is used; the loop breaks
                                // after it.
                                if (object.getString("modelLableling").equals("phoneRecharge")) {
                                    String tip;
                                    // Method 1 treats rewardNum as a fraction of the amount, and
                                    // the tip shows it as a percent (0.1 → "10%"). Otherwise
                                    // rewardNum is a fixed coin cap. Setting the other field to 0
                                    // keeps getJBMaxDeduction's mode choice unambiguous.
                                    if (object.getIntValue("rewardMethod") == 1) {
                                        ratio = object.getFloatValue("rewardNum");
                                        maxJB = 0;
                                        tip = String.format("%s3.单笔操作，加币只能抵扣充值金额的%.0f%%", "1.转网号码无法充值 \n2.充值失败，充值金额将在3个工作日内原路返回\n", 100 * ratio);
                                    } else {
                                        maxJB = object.getFloatValue("rewardNum");
                                        ratio = 0;
                                        tip = String.format("%s3.单笔操作，加币最多抵扣%.2f", "1.转网号码无法充值 \n2.充值失败，充值金额将在3个工作日内原路返回\n", maxJB);
                                    }
                                    tipLabel.setText(tip);
                                    // Called only after tipLabel is set, because refreshReturnJB
                                    // appends to the label's current text.
                                    refreshReturnJB();
                                    break;
                                }
                            }
                        } else {
                            result.toast(ctx);
                        }
                    }
                });
            }
        });

    }

    /**
     * Loads the reward rule and appends a fourth tip line describing coin returned on recharge.
     */
    void refreshReturnJB() {
        ApiParams apiParams = new ApiParams();
        String url = String.format("%s/member/app/consume_reward_conf/not", Constants.URL_NEW);
        ApiHelper.post(self, "", apiParams, url, false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < dataArray.size(); i++) {
                        JSONObject object = dataArray.getJSONObject(i);
                        if (object.getString("modelLableling").equals("phoneRecharge")) {
                            int rewardScoreType = object.getIntValue("rewardScoreType");
                            float rewardScoreLimit = object.getFloat("rewardScoreLimitOnce");
                            float rewardScore = object.getFloat("rewardScore");
                            String limitTip;
                            // -1 means no per-charge limit.
                            if (rewardScoreLimit != -1) {
                                limitTip = String.format("单笔上限%.2f", rewardScoreLimit);
                            } else {
                                limitTip = "无上限";
                            }
                            String tip;
                            // Type 1 is a fixed coin reward. Otherwise rewardScore is a rate shown
                            // as a truncated percent, e.g. 0.05 → 5, and 0.057 → 5.
                            if (rewardScoreType == 1) {
                                tip = String.format("4.充值返加币（%.2f),%s", rewardScore, limitTip);
                            } else {
                                int value = (int) (rewardScore * 100);
                                tip = String.format("4.充值返加币（充值金额x%d%%),%s", value, limitTip);
                            }
                            // There is no break, so every matching entry adds its own line.
                            tipLabel.setText(String.format("%s\n%s", tipLabel.getText().toString(), tip));
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initListener() {
        chargeBtn.setOnClickListener(this);
        chargeRecordBtn.setOnClickListener(this);
        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, MyTelephoneRecordDetailActivity.class));
            }
        });
        balanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both toggles refuse to act without a chosen amount.
                if (selectType == 0) {
                    ToastUtil.toast(ctx, "请选择充值金额");
                    return;
                }
                // Flips the toggle's selected state before recomputing, so
                // refreshBalanceDeducation sees the new state.
                balanceLabel.setSelected(!balanceLabel.isSelected());
                refreshBalanceDeducation();
            }
        });
        jbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectType == 0) {
                    ToastUtil.toast(ctx, "请选择充值金额");
                    return;
                }
                jbLabel.setSelected(!jbLabel.isSelected());
                refreshJBDeducation();
            }
        });
    }

    /**
     * Zeroes both deductions, clears their labels, and leaves both toggles enabled and unselected.
     * payMoney is not changed here; callers set it themselves.
     */
    void resetAllDeducation() {
        remindDeductible = 0;
        balanceDecoutionLabel.setText("");
        jbLabel.setEnabled(true);
        jiaCoinDeductible = 0;
        jbDecoutionLabel.setText("");
        balanceLabel.setEnabled(true);
        jbLabel.setSelected(false);
        balanceLabel.setSelected(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning to the screen, the deductions start over from a fresh balance and the
        // full amount is payable again.
        if (!isFirstResume) {
            resetAllDeducation();
            fill();
            payMoney = selectType;
        }
        isFirstResume = false;
    }

    /**
     * Computes the balance share from what coin has not covered. Example: amount 100 with coin 10
     * leaves 90. A balance of 120 covers all 90, payMoney becomes 0, and the coin toggle is
     * disabled unless it is already on. A balance of 50 gives a deduction of 50, leaves payMoney
     * at 40, and keeps coin enabled.
     */
    void refreshBalanceDeducation() {
        if (userBalance == null) {
            return;
        }
        if (balanceLabel.isSelected()) {
            payMoney = selectType - jiaCoinDeductible;
            if (userBalance.getBalance() >= payMoney) {
                remindDeductible = payMoney;
                payMoney = 0;
                if (jbLabel.isSelected()) {
                    jbLabel.setEnabled(true);
                } else {
                    jbLabel.setEnabled(false);
                }
            } else {
                try {
                    remindDeductible = (float) userBalance.getBalance();
                } catch (Exception exception) {
                }
                payMoney = selectType - jiaCoinDeductible - remindDeductible;
                jbLabel.setEnabled(true);
            }
            balanceDecoutionLabel.setText(MyTools.getDoubleTwoCode(remindDeductible));
        } else {
            // Turning balance off returns its share to payMoney, leaving only the coin deduction.
            remindDeductible = 0;
            payMoney = selectType - jiaCoinDeductible - 0;
            balanceDecoutionLabel.setText("");
            jbLabel.setEnabled(true);
        }
    }

    /**
     * Mirror of refreshBalanceDeducation for coin. Example: amount 100 with no balance share and a
     * coin cap of 20 gives a coin deduction of 20 and leaves payMoney at 80.
     */
    void refreshJBDeducation() {
        if (userBalance == null) {
            return;
        }
        if (jbLabel.isSelected()) {
            payMoney = selectType - remindDeductible;
            if (getJBMaxDeduction() >= payMoney) {
                // Rounds the remainder up to whole coins, e.g. 69.5 → 70. The balance share is
                // then recomputed as selectType minus coin: with a balance share of 30, coin takes
                // 70 and the balance share stays 30.
                jiaCoinDeductible = (int) Math.ceil(payMoney);
                remindDeductible = selectType - jiaCoinDeductible;
                payMoney = 0;
                if (balanceLabel.isSelected()) {
                    balanceLabel.setEnabled(true);
                } else {
                    balanceLabel.setEnabled(false);
                }
                balanceDecoutionLabel.setText(MyTools.getDoubleTwoCode(remindDeductible));
            } else {
                // Coin cannot cover the rest, so the full cap is used, the rest stays payable and
                // balance remains enabled.
                jiaCoinDeductible = getJBMaxDeduction();
                payMoney = selectType - jiaCoinDeductible - remindDeductible;
                balanceLabel.setEnabled(true);
            }
            jbDecoutionLabel.setText(MyTools.getDoubleTwoCode(jiaCoinDeductible));
        } else {
            jiaCoinDeductible = 0;
            payMoney = selectType - 0 - remindDeductible;
            jbDecoutionLabel.setText("");
            balanceLabel.setEnabled(true);
        }
    }

    /**
     * Returns the lower of the rule limit and the whole-coin balance. Ratio mode: amount 200 at
     * 0.1 gives 20, and a coin balance of 15.7 gives 15, so the result is 15. Before any rule
     * loads, both maxJB and ratio are 0, so this returns 0.
     */
    float getJBMaxDeduction() {
        if (maxJB == 0) {
            return Math.min((int) (selectType * ratio), (int) userBalance.getJybBalance());
        }
        return Math.min(maxJB, (int) userBalance.getJybBalance());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chargeRecordBtn:
                startActivity(new Intent(ctx, MyTelephoneRecordDetailActivity.class));
                break;
            case R.id.chargeBtn:
                // The phone number is trimmed before it is checked and before it is sent.
                if (!MyTools.verify(chargePhone.getEditableText().toString().trim(), 0)) {
                    MyToast("请输入正确的手机号码！");
                    return;
                }
                if (selectType == 0) {
                    MyToast("请选择充值金额！");
                    return;
                }
                // Without a login the user goes to the login screen instead, and nothing is passed
                // on.
                if (UserUtil.isLogin(ctx)) {
                    Intent intent = new Intent(ctx, ChoosePayWayActivity.class);
                    intent.putExtra("mobile", chargePhone.getEditableText().toString().trim());
                    // Passes both deductions, the remaining price and the chosen amount, all as
                    // floats.
                    intent.putExtra("jbDeducation", jiaCoinDeductible);
                    intent.putExtra("balanceDecution", remindDeductible);
                    intent.putExtra("price", payMoney);
                    intent.putExtra("amount", Float.valueOf(selectType));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(ctx, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Prefills the user's own number and puts the cursor at its end.
        chargePhone.setText(UserUtil.getUserMobile(ctx));
        chargePhone.setSelection(UserUtil.getUserMobile(ctx).length());
    }

    @Override
    protected int getContentView() {
        return R.layout.my_telephone_charge_layout;
    }
}
