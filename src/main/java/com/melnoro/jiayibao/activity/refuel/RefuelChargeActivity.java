/*
 * Fuel-card top-up screen. The user picks one of two card types (chargeType 1 or 2), enters the
 * card number, phone, name and ID number, chooses a preset amount from a grid, optionally offsets
 * part of it with account balance and with 加币, and is then sent to ChoosePayWayActivity. On start,
 * one request loads the user's earlier cards and the preset amounts for each type, and another
 * path loads the user's details and the 加币 ratio. The type tabs and the history list both switch
 * chargeType, chargeValues, the length filter and the tab styling. The two deduction amounts are
 * shared fields that refreshBalanceDeducation and refreshJBDeducation compute against each other,
 * and resetAllDeducation clears them whenever the type or the chosen amount changes.
 */
package com.melnoro.jiayibao.activity.refuel;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.order.ChoosePayWayActivity;
import com.melnoro.jiayibao.adapter.RefuelChargeAdapter;
import com.melnoro.jiayibao.adapter.RefuelRecordChargeAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.RefuelChargeBean;
import com.melnoro.jiayibao.bean.RefuelRecordBean;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.SPUtil;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.NonScrollGridView;
import com.melnoro.jiayibao.view.NonScrollListView;
import com.melnoro.jiayibao.view.bandcard.BandCardEditText;
import com.melnoro.jiayibao.view.dialog.CheckRefuelChargeCardDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class RefuelChargeActivity extends BaseActivity {

    @InjectView(R.id.zhongshiyouLayout)
    LinearLayout zhongshiyouLayout;
    @InjectView(R.id.zhongshiyouImg)
    ImageView zhongshiyouImg;
    @InjectView(R.id.zhongshiyouText)
    TextView zhongshiyouText;
    @InjectView(R.id.zhongshihuaLayout)
    LinearLayout zhongshihuaLayout;
    @InjectView(R.id.zhongshihuaImg)
    ImageView zhongshihuaImg;
    @InjectView(R.id.zhongshihuaText)
    TextView zhongshihuaText;
    @InjectView(R.id.refuelCard)
    BandCardEditText refuelCard;
    @InjectView(R.id.phoneNumber)
    EditText phoneNumber;
    @InjectView(R.id.wxChargeBtn)
    Button wxChargeBtn;
    @InjectView(R.id.chargeRecordBtn)
    Button chargeRecordBtn;
    @InjectView(R.id.attentionText)
    TextView attentionText;
    @InjectView(R.id.refuelCardLayout)
    LinearLayout refuelCardLayout;
    @InjectView(R.id.historyRecordLayout)
    LinearLayout historyRecordLayout;
    @InjectView(R.id.rechargeNameText)
    EditText rechargeNameText;
    @InjectView(R.id.rechargeIdCardText)
    EditText rechargeIdCardText;
    @InjectView(R.id.chargeGridView)
    NonScrollGridView chargeGridView;
    /**
     * 1 selects the zhongshihua tab (27-character card number), 2 the zhongshiyou tab (22
     * characters). It starts at 1 to match the default list chosen after loading.
     */
    private int chargeType = 1;

    /**
     * Refers to one of the two lists below rather than a copy; switching tabs reassigns it.
     */
    private List<RefuelChargeBean> chargeValues = new ArrayList<RefuelChargeBean>();
    /**
     * Filled once from the record request. Its first price is marked selected, so that type has a
     * chosen amount by default.
     */
    private List<RefuelChargeBean> zhongshihuaChargeValues = new ArrayList<RefuelChargeBean>();
    private List<RefuelChargeBean> zhongshiyouChargeValues = new ArrayList<RefuelChargeBean>();
    @InjectView(R.id.jbLabel)
    TextView jbLabel;
    @InjectView(R.id.jbDecoutionLabel)
    TextView jbDecoutionLabel;
    @InjectView(R.id.jbBtn)
    LinearLayout jbBtn;
    @InjectView(R.id.balanceLabel)
    TextView balanceLabel;
    @InjectView(R.id.balanceDecoutionLabel)
    TextView balanceDecoutionLabel;
    @InjectView(R.id.balanceBtn)
    LinearLayout balanceBtn;
    /**
     * Null until getRatioAndUserInfo parses the cached user JSON. getJBMaxDeduction checks for
     * null, but refreshBalanceDeducation reads it directly.
     */
    UserInfoBean userData;
    float payMoney = 0.00f;//真实支付金额
    float jiaCoinDeductible = 0.00f;//加币抵扣金额
    float remindDeductible = 0.00f;//可用余额抵扣金额
    /**
     * Fraction of the selected amount that 加币 may cover, read from the dictionary request. It
     * stays 0 if that request fails or its value does not parse, which makes the 加币 maximum 0.
     */
    float ratio = 0.00f;
    @InjectView(R.id.redTipLabel)
    TextView redTipLabel;

    /**
     * initPopWindows must run first: it creates refuelChargeAdapter and recordChargeAdapter, which
     * the callback of getRefuelRecordData fills.
     */
    @Override
    protected void initView() {
        setTitle("加油卡充值");
        setRighText("充值记录");
        initPopWindows();
        getRefuelRecordData();
        getRatioAndUserInfo();
    }

    /**
     * 初始化各种pop
     */
    private void initPopWindows() {
        // These two views are looked up directly instead of being injected, so they are only
        // usable after this line.
        recordList = (NonScrollListView) findViewById(R.id.recordList);
        clearBtn = (TextView) findViewById(R.id.clearBtn);
        // The null checks create each adapter and attach it only once.
        if (recordChargeAdapter == null) {
            recordChargeAdapter = new RefuelRecordChargeAdapter(ctx);
            recordList.setAdapter(recordChargeAdapter);
        }
        if (refuelChargeAdapter == null) {
            refuelChargeAdapter = new RefuelChargeAdapter(ctx);
            // Any change of the chosen amount clears both deductions, so no deduction computed for
            // the old price carries over.
            refuelChargeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    resetAllDeducation();
                }
            });
            chargeGridView.setAdapter(refuelChargeAdapter);
        }
        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A stored card number of exactly 19 characters is treated as type 1; any other
                // length is treated as type 2.
                if (recordChargeAdapter.getList().get(position).getGameUserId().length() == 19) {
                    // 中石化
                    refuelCard.setText("");
                    resetAllDeducation();
                    chargeValues = zhongshihuaChargeValues;
                    refuelChargeAdapter.setList(chargeValues);
                    attentionText.setText(ctx.getResources().getString(R.string.refuel_zhongshihua_attention_str));
                    zhongshiyouLayout.setBackground(ctx.getResources().getDrawable(R.drawable.white_right_corner_shape));
                    zhongshiyouImg.setImageResource(R.mipmap.refuel_charge_zhongshiyou_blue_icon);
                    zhongshiyouText.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
                    zhongshihuaLayout.setBackground(null);
                    zhongshihuaImg.setImageResource(R.mipmap.refuel_charge_zhongshihua_white_icon);
                    zhongshihuaText.setTextColor(ctx.getResources().getColor(R.color.color_white));
                    chargeType = 1;
                    // 设置中石化长度
                    InputFilter[] filters = {new InputFilter.LengthFilter(27)};
                    refuelCard.setFilters(filters);
                } else {
                    // 中石油
                    refuelCard.setText("");
                    resetAllDeducation();
                    chargeValues = zhongshiyouChargeValues;
                    refuelChargeAdapter.setList(chargeValues);
                    attentionText.setText(ctx.getResources().getString(R.string.refuel_zhongshiyou_attention_str));
                    zhongshiyouLayout.setBackground(null);
                    zhongshiyouImg.setImageResource(R.mipmap.refuel_charge_zhongshiyou_white_icon);
                    zhongshiyouText.setTextColor(ctx.getResources().getColor(R.color.color_white));
                    zhongshihuaLayout.setBackground(ctx.getResources().getDrawable(R.drawable.white_left_corner_shape));
                    zhongshihuaImg.setImageResource(R.mipmap.refuel_charge_zhongshihua_blue_icon);
                    zhongshihuaText.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
                    chargeType = 2;
                    // 设置中石油长度
                    InputFilter[] filters = {new InputFilter.LengthFilter(22)};
                    refuelCard.setFilters(filters);
                }
                // This is set after setFilters, so the stored number passes through the new length
                // filter; the history popup then closes.
                refuelCard.setText(recordChargeAdapter.getList().get(position).getGameUserId());
                historyRecordLayout.setVisibility(View.GONE);
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying recordCardDatas also stops a later tap on the card field from reopening
                // the popup, because that handler checks the list size.
                recordCardDatas.clear();
                recordChargeAdapter.removeAll();
                historyRecordLayout.setVisibility(View.GONE);
            }
        });
        balanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deductions need a chosen amount, and getSelectedPrice returns 0 when none is
                // selected.
                if (getSelectedPrice() == 0) {
                    ToastUtil.toast(ctx, "请选择充值金额");
                    return;
                }
                // The label's selected state is the switch for the balance deduction; the amounts
                // are recomputed right after it is toggled.
                balanceLabel.setSelected(!balanceLabel.isSelected());
                refreshBalanceDeducation();
            }
        });

        jbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSelectedPrice() == 0) {
                    ToastUtil.toast(ctx, "请选择充值金额");
                    return;
                }
                jbLabel.setSelected(!jbLabel.isSelected());
                refreshJBDeducation();

            }
        });
    }

    /**
     * 刷新余额抵扣
     */
    void refreshBalanceDeducation() {

        // Balance covers what is left after any 加币 deduction. For example, with price 100, 7 in 加币
        // and a balance of 50, remindDeductible becomes 50 and payMoney 43. With a balance of 200,
        // remindDeductible becomes 93 and payMoney 0.
        if (balanceLabel.isSelected()) {
            payMoney = getSelectedPrice() - jiaCoinDeductible;
            if (userData.getRemainTotal() >= payMoney) {
                remindDeductible = payMoney;
                payMoney = 0.00f;
                // When balance covers the whole rest, the 加币 label stays enabled only if it is
                // already selected, because nothing is left for it to cover.
                if (jbLabel.isSelected()) {
                    jbLabel.setEnabled(true);
                } else {
                    jbLabel.setEnabled(false);
                }
            } else {
                try {
                    // getRemainTotal is a floating value (it is formatted with %.2f below) and is
                    // narrowed to float here.
                    remindDeductible = (float) userData.getRemainTotal();
                } catch (Exception e) {
                }
                payMoney = getSelectedPrice() - jiaCoinDeductible - remindDeductible;
                jbLabel.setEnabled(true);
            }
            balanceDecoutionLabel.setText(MyTools.getDoubleTwoCode(remindDeductible));
        } else {
            remindDeductible = 0f;
            balanceDecoutionLabel.setText("");
            jbLabel.setEnabled(true);
        }
    }

    /**
     * 刷新加币抵扣
     */
    void refreshJBDeducation() {
        // 加币 covers what is left after the balance deduction, up to getJBMaxDeduction. For
        // example, with price 100, ratio 0.15 and a large 加币 balance, the maximum is 15, so with
        // no balance deduction jiaCoinDeductible becomes 15 and payMoney 85.
        if (jbLabel.isSelected()) {
            payMoney = getSelectedPrice() - remindDeductible;
            if (getJBMaxDeduction() >= payMoney) {
                // When the maximum covers the remainder, the deduction is rounded down to a whole
                // number. A remainder of 6.5 gives 6.
                jiaCoinDeductible = (int) Math.floor(payMoney);
                payMoney = 0.00f;
                // The balance label stays enabled here only if it is already selected, which
                // mirrors the rule in refreshBalanceDeducation.
                if (balanceLabel.isSelected()) {
                    balanceLabel.setEnabled(true);
                } else {
                    balanceLabel.setEnabled(false);
                }
            } else {
                jiaCoinDeductible = getJBMaxDeduction();
                payMoney = getSelectedPrice() - jiaCoinDeductible - remindDeductible;
                balanceLabel.setEnabled(true);
            }
            jbDecoutionLabel.setText(MyTools.getDoubleTwoCode(jiaCoinDeductible));
        } else {
            jiaCoinDeductible = 0f;
            jbDecoutionLabel.setText("");
            balanceLabel.setEnabled(true);
        }
    }

    /**
     * 加币最大抵扣值
     *
     * @return
     */
    int getJBMaxDeduction() {
        // Truncated toward zero: price 50 with ratio 0.15 gives 7.5, which becomes 7. It is also
        // capped at the user's 加币 balance, none before the user's details have loaded.
        return userData == null ? 0 : Math.min((int) (getSelectedPrice() * ratio), userData.getScoreTotal());
    }

    /**
     * 重置抵扣
     */
    void resetAllDeducation() {
        // Clears both deductions and both selections and re-enables both labels, so either option
        // can be chosen again from zero; payMoney is left untouched.
        remindDeductible = 0f;
        balanceDecoutionLabel.setText("");
        jbLabel.setEnabled(true);
        jiaCoinDeductible = 0f;
        jbDecoutionLabel.setText("");
        balanceLabel.setEnabled(true);
        jbLabel.setSelected(false);
        balanceLabel.setSelected(false);
    }

    /**
     * Null until the record request succeeds; refuelCard's click handler checks it before showing
     * the popup.
     */
    private List<RefuelRecordBean> recordCardDatas;
    private RefuelRecordChargeAdapter recordChargeAdapter;
    private RefuelChargeAdapter refuelChargeAdapter;
    private NonScrollListView recordList;
    private TextView clearBtn;

    /**
     * 加载充值记录数据
     */
    private void getRefuelRecordData() {
        ApiParams params = new ApiParams();
        // The response carries "result" (the earlier cards) and the two integer price lists
        // "zhongshihualist" and "zhongshiyoulist".
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/userapp/usersinopec", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    recordCardDatas = JSON.parseArray(jsonObject.getString("result"), RefuelRecordBean.class);
                    List<Integer> zhongshihualist = JSON.parseArray(jsonObject.getString("zhongshihualist"), Integer.class);
                    List<Integer> zhongshiyoulist = JSON.parseArray(jsonObject.getString("zhongshiyoulist"), Integer.class);
                    //中石化价格
                    if (zhongshihualist != null && zhongshihualist.size() > 0) {
                        for (int i = 0; i < zhongshihualist.size(); i++) {
                            RefuelChargeBean bean = new RefuelChargeBean();
                            bean.setPrice(zhongshihualist.get(i));
                            // Only the first price is preselected, so getSelectedPrice returns it
                            // until the user picks another.
                            if (i == 0) {
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                            // Prices are appended, not replaced; in the code shown, this request
                            // is made only from initView.
                            zhongshihuaChargeValues.add(bean);
                        }
                    }
                    //中石油价格
                    if (zhongshiyoulist != null && zhongshiyoulist.size() > 0) {
                        for (int i = 0; i < zhongshiyoulist.size(); i++) {
                            RefuelChargeBean bean = new RefuelChargeBean();
                            bean.setPrice(zhongshiyoulist.get(i));
                            if (i == 0) {
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                            zhongshiyouChargeValues.add(bean);
                        }
                    }

                    //默认中石化
                    chargeValues = zhongshihuaChargeValues;

                    //中石化加油卡金额
                    if (zhongshihuaChargeValues != null && zhongshihuaChargeValues.size() > 0) {
                        refuelChargeAdapter.setList(zhongshihuaChargeValues);
                    }

                    if (recordCardDatas != null && recordCardDatas.size() > 0) {
                        recordChargeAdapter.setList(recordCardDatas);
                    }
                } else {
                    result.toast(ctx);
                }
            }
        });
    }


    @Override
    protected void initData() {
        // The phone field is prefilled with the stored user's mobile number, and the user can
        // still edit it.
        phoneNumber.setText(UserUtil.getUserMobile(ctx));
    }

    @Override
    protected int getContentView() {
        return R.layout.refuel_charge_layout;
    }

    @Override
    protected void initListener() {
        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right button and chargeRecordBtn open the same record list.
                startActivity(new Intent(ctx, RefuelChargeRecordListActivity.class));
            }
        });
        chargeRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, RefuelChargeRecordListActivity.class));
            }
        });
        wxChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check uses the raw text; the type checks below use the trimmed text.
                if (refuelCard.getEditableText().toString().equals("")) {
                    MyToast("请填写加油卡号");
                    return;
                }
                switch (chargeType) {
                    case 1:
                        if (refuelCard.getEditableText().toString().trim().length() != 27) {
                            MyToast("请填写正确的中石化加油卡号");
                            return;
                        } else {
                            // Besides having 27 characters, a type 1 number must start with this
                            // exact literal prefix, spaces included.
                            if (!refuelCard.getEditableText().toString().trim().startsWith("1000  11")) {
                                MyToast("请填写正确的中石化加油卡号");
                                return;
                            }
                        }
                        break;
                    case 2:
                        // 中石油
                        if (refuelCard.getEditableText().toString().trim().length() != 22) {
                            MyToast("请填写正确的中石油加油卡号");
                            return;
                        } else {
                            // A type 2 number must have 22 characters and start with "90".
                            if (!refuelCard.getEditableText().toString().trim().startsWith("90")) {
                                MyToast("请填写正确的中石油加油卡号");
                                return;
                            }
                        }
                        break;
                }
                // The phone number is validated only after the card checks pass, and each failure
                // stops with its own toast.
                if (!MyTools.verify(phoneNumber.getEditableText().toString().trim(), 0)) {
                    MyToast("请填写正确的手机号码");
                    return;
                }
                // The name only has to be non-empty. The ID number goes through IDCardValidate,
                // and a ParseException from it counts as invalid.
                if (rechargeNameText.getEditableText().toString().equals("")) {
                    MyToast("请输入你的姓名");
                    return;
                } else {
                    try {
                        if (!MyTools.IDCardValidate(rechargeIdCardText.getEditableText().toString().trim())) {
                            MyToast("请输入正确的身份证号");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        MyToast("请输入正确的身份证号");
                        return;
                    }
                }
                // Before paying, the user confirms the trimmed card number in a dialog; only the
                // OK button continues.
                final CheckRefuelChargeCardDialog dialog = new CheckRefuelChargeCardDialog(ctx);
                dialog.setDescription(refuelCard.getEditableText().toString().trim());
                dialog.setBtnCancle("取消");
                dialog.setBtnOk("确认");
                dialog.setDialogTitle("充值卡号");
                dialog.setDialogListener(new DialogSelectListener() {
                    @Override
                    public void onChlidViewClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (v.getId() == R.id.btn_ok) {
                            // This repeats the scan in getSelectedPrice: if several entries are
                            // selected, the last one wins, and 0 means nothing was chosen.
                            int selectPrice = 0;
                            if (refuelChargeAdapter.getList() != null && refuelChargeAdapter.getList().size() > 0) {
                                for (int i = 0; i < refuelChargeAdapter.getList().size(); i++) {
                                    if (refuelChargeAdapter.getList().get(i).isSelect()) {
                                        selectPrice = refuelChargeAdapter.getList().get(i).getPrice();
                                    }
                                }
                            }
                            if (selectPrice == 0) {
                                MyToast("请选择充值额度");
                                return;
                            }
                            // Passes the selected price; the deductions come from the shared
                            // fields as they stand.
                            choosePayWay(selectPrice);

                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
                dialog.show();
            }
        });
        // Tapping the card field shows the history popup only when earlier cards exist.
        refuelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recordCardDatas != null && recordCardDatas.size() > 0) {
                    historyRecordLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        zhongshiyouLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switching to type 2 first clears the deductions, because the amount list changes
                // under them.
                resetAllDeducation();

                refuelCard.setText("");
                chargeValues = zhongshiyouChargeValues;
                refuelChargeAdapter.setList(chargeValues);

                zhongshiyouLayout.setBackground(null);
                zhongshiyouImg.setImageResource(R.mipmap.refuel_charge_zhongshiyou_white_icon);
                zhongshiyouText.setTextColor(ctx.getResources().getColor(R.color.color_white));
                zhongshihuaLayout.setBackground(ctx.getResources().getDrawable(R.drawable.white_left_corner_shape));
                zhongshihuaImg.setImageResource(R.mipmap.refuel_charge_zhongshihua_blue_icon);
                zhongshihuaText.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
                chargeType = 2;
                // 设置中石油长度
                InputFilter[] filters = {new InputFilter.LengthFilter(22)};
                refuelCard.setFilters(filters);
                attentionText.setText(ctx.getResources().getString(R.string.refuel_zhongshiyou_attention_str));
            }
        });
        zhongshihuaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switching to type 1 follows the same order as the type 2 tab: reset the
                // deductions, clear the card, swap the list, restyle, then set the filter.
                resetAllDeducation();

                refuelCard.setText("");
                chargeValues = zhongshihuaChargeValues;
                refuelChargeAdapter.setList(chargeValues);

                zhongshiyouLayout.setBackground(ctx.getResources().getDrawable(R.drawable.white_right_corner_shape));
                zhongshiyouImg.setImageResource(R.mipmap.refuel_charge_zhongshiyou_blue_icon);
                zhongshiyouText.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
                zhongshihuaLayout.setBackground(null);
                zhongshihuaImg.setImageResource(R.mipmap.refuel_charge_zhongshihua_white_icon);
                zhongshihuaText.setTextColor(ctx.getResources().getColor(R.color.color_white));
                chargeType = 1;
                // 设置中石化长度
                InputFilter[] filters = {new InputFilter.LengthFilter(27)};
                refuelCard.setFilters(filters);
                attentionText.setText(ctx.getResources().getString(R.string.refuel_zhongshihua_attention_str));
            }
        });
    }

    /**
     * On each ACTION_DOWN outside historyRecordLayout, the popup is hidden. The event is then
     * passed to super, so the normal touch handling still runs, and a tap on the card field can
     * show the popup again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(historyRecordLayout, ev)) {
                historyRecordLayout.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the event's x and y with the layout's position from getLocationInWindow plus its
     * size. The strict comparisons count a touch on the edge as outside. A null view or one that
     * is not a LinearLayout returns false, so nothing is hidden.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof LinearLayout)) {
            LinearLayout tv = (LinearLayout) v;
            int[] leftTop = {0, 0};
            tv.getLocationInWindow(leftTop);
            //获取记录布局在窗口中的位置
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + tv.getHeight();
            int right = left + tv.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击在记录布局内，不隐藏
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取 价格
     */
    public int getSelectedPrice() {
        // Scans the adapter's current list and keeps the price of the last selected entry. It
        // returns 0 when the list is null or empty or when nothing is selected.
        int selectPrice = 0;
        if (refuelChargeAdapter.getList() != null && refuelChargeAdapter.getList().size() > 0) {
            for (int i = 0; i < refuelChargeAdapter.getList().size(); i++) {
                if (refuelChargeAdapter.getList().get(i).isSelect()) {
                    selectPrice = refuelChargeAdapter.getList().get(i).getPrice();
                }
            }
        }
        return selectPrice;
    }

    /**
     * 选择支付方式
     */
    void choosePayWay(int selectPrice) {

        // For example, with price 100, 7 in 加币 and 50 from balance, "price" becomes 43.0. "type"
        // is always 1 from this screen, and "refuelCardType" carries chargeType.
        Intent intent = new Intent(ctx, ChoosePayWayActivity.class);
        // Deductions, the price to pay (the amount less the deductions) and the full amount go as
        // float extras.
        intent.putExtra("jbDeducation", jiaCoinDeductible);
        intent.putExtra("balanceDecution", remindDeductible);
        intent.putExtra("price", selectPrice - jiaCoinDeductible - remindDeductible);
        intent.putExtra("amount", (float) selectPrice);
        intent.putExtra("mobile", phoneNumber.getEditableText().toString().trim());
        intent.putExtra("type", 1);
        intent.putExtra("refuelCardType", chargeType);
        intent.putExtra("cardNumber", refuelCard.getEditableText().toString().trim());
        intent.putExtra("userName", rechargeNameText.getEditableText().toString().trim());
        intent.putExtra("userIdCard", rechargeIdCardText.getEditableText().toString().trim());
        startActivity(intent);
    }

    /**
     * 获取加币抵扣比例和用户信息
     */
    void getRatioAndUserInfo() {

        // Reads the cached user JSON. If there is none, the method fetches /userapp/detail, stores
        // its "uservo" value and calls itself again, and the second call takes the else branch
        // with the cached data.
        String userString = SPUtil.getInstance(this, "CurrentUserInfo").getUserInfo();
        if (userString == null) {
            ApiParams params = new ApiParams();
            ApiHelper.post(ctx, getClass().getSimpleName(), params, "/userapp/detail", false, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    dismissProgress();
                    if (result.isSuccess()) {
                        JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                        SPUtil.getInstance(ctx, "CurrentUserInfo").saveUserInfo("CurrentUserInfo", jsonObject.getString("uservo"));
                        getRatioAndUserInfo();
                    } else {
                        result.toast(ctx);
                    }
                }
            });
        } else {
            userData = JSON.parseObject(userString, UserInfoBean.class);
            // The balance option is shown only when the balance is positive, and 加币 only when the
            // score is positive.
            if (userData.getRemainTotal() > 0) {
                SpannableString ss = new SpannableString(String.format("余额(%.2f)", userData.getRemainTotal()));
                // The span runs from index 3 to length minus 1, so only the number is grey. In
                // "余额(12.50)", nine characters long, it covers indices 3 to 7.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 3, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                balanceLabel.setText(ss);
                balanceLabel.setVisibility(View.VISIBLE);
                balanceBtn.setVisibility(View.VISIBLE);
            } else {
                balanceBtn.setVisibility(View.GONE);
                balanceLabel.setVisibility(View.GONE);
            }
            if (userData.getScoreTotal() > 0) {
                SpannableString ss = new SpannableString(String.format("加币(%d)", userData.getScoreTotal()));
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 3, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                jbLabel.setText(ss);
                jbLabel.setVisibility(View.VISIBLE);
                jbBtn.setVisibility(View.VISIBLE);
            } else {
                jbBtn.setVisibility(View.GONE);
                jbLabel.setVisibility(View.GONE);
            }
            // The ratio is requested only on this branch, after userData has been set.
            ApiParams params = new ApiParams();
            params.put("dicType", "THRID_PAY_SCALE");
            String url = String.format("%s/customer/app/area/getDict/not", Constants.URL_NEW);
            ApiHelper.post(ctx, getClass().getSimpleName(), params, url, false, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    dismissProgress();
                    if (result.isSuccess()) {
                        JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                        jsonObject = jsonObject.getJSONObject("data");
                        try {
                            // If dictValue is missing or does not parse, ratio keeps its previous
                            // value, which starts at 0.
                            ratio = Float.parseFloat(jsonObject.getString("dictValue"));
                        } catch (Exception e) {
                        }
                        if (ratio > 0) {
                            // The ratio is shown as a whole percentage, so 0.15 gives "15%" (%%
                            // prints a literal percent sign). The line is appended to the standard
                            // notice only when the ratio is positive.
                            String str = String.format("\n7.单笔操作，加币只能抵扣充值金额的%.0f%%", ratio * 100);
                            redTipLabel.setText(String.format("%s%s", getString(R.string.refuel_end_attention_str), str));
                        }
                    } else {
                        result.toast(ctx);
                    }
                }
            });
        }
    }

}
