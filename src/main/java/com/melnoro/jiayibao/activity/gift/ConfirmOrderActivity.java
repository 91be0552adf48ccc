/*
 * Shows an order confirmation page for one goods item and hands the order off to a payment-way
 * screen. initData reads the GoodsDetailBean and seckill flag from the launching intent, fixes or
 * offers a delivery way, then fetches the user's balance asynchronously; when it arrives, fill
 * sets up the coin and balance deduction toggles. Each change to quantity, a deduction toggle or
 * the delivery way runs CalculatedPrice, which rewrites the shared fields payMoney,
 * JBDecutionValue and balanceDecutionValue. The pay button later copies those fields into the
 * intent for ChoosePayWayActivity. A successful payment-result broadcast or an OK activity result
 * sends the user back to MainActivity.
 */
package com.melnoro.jiayibao.activity.gift;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.order.ChoosePayWayActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.GoodsDetailBean;
import com.melnoro.jiayibao.bean.UserBalance;
import com.melnoro.jiayibao.listener.CallBack;
import com.melnoro.jiayibao.listener.DialogIndexSelectStrListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.SelectXiaoJiaCakeInstallWayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * View fields are filled by the ViewInjector and must stay non-private, with the names it
     * assigns.
     */
    TextView giftName;
    TextView giftPayPrice;
    SuperTextView payBtn;
    RelativeLayout installXiaoJiaCakeLayout;
    LinearLayout addressContainer;
    LinearLayout phoneContainer;
    LinearLayout nameContainer;
    TextView installXiaoJiaCakeText;
    LinearLayout installSelectLayout;
    EditText installUserName;
    EditText installPhoneNumber;
    EditText installAddress;
    ImageView installXiaoJiaCakeRightIcon;
    ImageView goodsImageView;
    ImageView reduceBtn;
    TextView numLabel;
    ImageView addBtn;
    TextView jbLabel;
    TextView balanceLabel;
    TextView totalPriceLabel;
    TextView jbDecutionLabel;
    TextView balanceDecutionLabel;
    TextView payPriceLabel;
    TextView bottomPayPriceLabel;
    LinearLayout jbDeDuctionContainer;
    LinearLayout balanceDeDutionContainer;
    TextView expressWayLabel;
    LinearLayout expressFareContainer;
    TextView expressFareLabel;

    /**
     * Product id sent as packageId: the first activity's product id for a seckill order, otherwise
     * the goods id, chosen in initData.
     */
    private String packageId = "";
    /**
     * Balance amount applied, set by CalculatedPrice and never above what remains after the coin
     * deduction.
     */
    private float balanceDecutionValue = 0;
    private float JBDecutionValue = 0;
    /**
     * Latest balance delivered by refreshUserInfo; it stays null until that callback succeeds, and
     * CalculatedPrice reads it only while a deduction label is selected.
     */
    UserBalance balance;
    /**
     * Caps on each deduction: CalculatedPrice sets them to the gross total times the goods'
     * deduction ratio.
     */
    private float maxJB = 0;
    private float maxBalance = 0;
    /**
     * Amount still to pay after deductions plus any fare; CalculatedPrice briefly holds the gross
     * total here before subtracting.
     */
    private float payMoney = 0;

    private boolean isBP;
    private SelectXiaoJiaCakeInstallWayDialog installWayDialog;
    private DialogIndexSelectStrListener selectWayListener;
    /**
     * Chosen delivery way: -1 means none yet, and 1, 2 or 3 are set by expressSMS, expressExpress
     * and expressPhone. Only 2 adds the fare and requires name and address.
     */
    private int xiaojiaWay = -1;

    /**
     * Request code matched in onActivityResult.
     */
    private static final int ORDER_PAY_CODE = 120;

    GoodsDetailBean detailBean;

    boolean isSeckill;

    @Override
    protected int getContentView() {
        return R.layout.gift_pay_layout;
    }

    @Override
    protected void initView() {
        // Passed through to ChoosePayWayActivity unchanged.
        isBP = getIntent().getBooleanExtra("isBP", false);
        setTitle("确认订单");
        initWechat();
        // Registration here is paired with the unregister in onDestroy, so each activity instance
        // registers once.
        initWxPayListener();
        // Dialog rows 1, 2 and 3 map to the SMS, express and phone ways; any other index leaves
        // the current way unchanged.
        selectWayListener = new DialogIndexSelectStrListener() {

            @Override
            public void onChlidViewClick(int index) {
                switch (index) {
                    case 1:
                        expressSMS();
                        break;
                    case 2:
                        expressExpress();
                        break;
                    case 3:
                        expressPhone();
                        break;
                }
            }

        };
        installWayDialog = new SelectXiaoJiaCakeInstallWayDialog(ctx);
        installWayDialog.setDialogListener(selectWayListener);
    }

    private IWXAPI msgApi;

    private void initWechat() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    private PayReq req;

    private void initWxPayListener() {
        IntentFilter intentFilter = new IntentFilter();
        // The action must equal the one the pay-result sender broadcasts and the one checked in
        // onReceive. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        intentFilter.addAction("com.melnoro.jiayibao.payresult");
        ContextCompat.registerReceiver(ctx, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    // Receives the WeChat pay result; type 0 means success
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent resultIntent) {
            if (resultIntent.getAction().equals("com.melnoro.jiayibao.payresult")) {
                int type = resultIntent.getExtras().getInt("type");
                if (type == 0) {
                    Intent intent = new Intent(ctx, MainActivity.class);
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity and drops
                    // the screens above it. index 3 and categoryIndex 5 go along as extras for
                    // MainActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("index", 3);
                    intent.putExtra("categoryIndex", 5);
                    startActivity(intent);
                    finish();
                } else {
                    MyToast("支付失败");
                }
            }
        }
    };

    /**
     * Must run once for each registration; onDestroy calls it.
     */
    public void destroyBroadcastReceiver() {
        ctx.unregisterReceiver(receiver);
    }

    @Override
    protected void initListener() {
        payBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        reduceBtn.setOnClickListener(this);
        // The label's selected state is the on/off switch that CalculatedPrice reads. Each tap
        // flips it, shows or hides the deduction row, and then reprices.
        jbLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                jbLabel.setSelected(!jbLabel.isSelected());
                if (jbLabel.isSelected()) {
                    jbDeDuctionContainer.setVisibility(View.VISIBLE);
                } else {
                    jbDeDuctionContainer.setVisibility(View.GONE);

                }
                CalculatedPrice();
            }
        });
        // Same toggle-and-reprice pattern for the balance deduction.
        balanceLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                balanceLabel.setSelected(!balanceLabel.isSelected());
                if (balanceLabel.isSelected()) {
                    balanceDeDutionContainer.setVisibility(View.VISIBLE);
                } else {
                    balanceDeDutionContainer.setVisibility(View.GONE);
                }
                CalculatedPrice();
            }
        });
        installXiaoJiaCakeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.payBtn:
                // A way is demanded only while the delivery row is visible. When the distribution
                // type is fixed, showExpressWay has already set xiaojiaWay.
                if (xiaojiaWay == -1 && installXiaoJiaCakeLayout.getVisibility() == View.VISIBLE) {
                    MyToast("请选择配送方式");
                    return;
                }
                // Express delivery needs a name, a phone number accepted by MyTools.verify in mode
                // 0, and an address; the other ways skip these checks.
                if (xiaojiaWay == 2) {
                    if (installUserName.getEditableText().toString().trim().equals("")) {
                        MyToast("请填写联系人姓名");
                        return;
                    }
                    if (!MyTools.verify(installPhoneNumber.getEditableText().toString().trim(), 0)) {
                        MyToast("请正确填写联系人手机号码");
                        return;
                    }
                    if (installAddress.getEditableText().toString().trim().equals("")) {
                        MyToast("请填写联系地址");
                        return;
                    }

                }

                Intent intent = new Intent(ctx, com.melnoro.jiayibao.activity.order.ChoosePayWayActivity.class);
                intent.putExtra("isBP", isBP);
                intent.putExtra("isSeckill", isSeckill);
                intent.putExtra("packageId", packageId);
                // isToBag and is299 both carry the same config flag, true when isToBag is 1.
                intent.putExtra("isToBag", detailBean.getGoodsConfig().getIsToBag() == 1 ? true : false);
                intent.putExtra("buyNumber", numLabel.getText().toString());
                intent.putExtra("expressType", xiaojiaWay);
                intent.putExtra("recipients", installUserName.getEditableText().toString().trim());
                intent.putExtra("installPhone", installPhoneNumber.getEditableText().toString().trim());
                intent.putExtra("address", installAddress.getEditableText().toString().trim());
                intent.putExtra("is299", detailBean.getGoodsConfig().getIsToBag() == 1 ? true : false);
                // These values come from the last CalculatedPrice run, so they match the current
                // quantity, toggles and delivery way.
                intent.putExtra("jbDeducation", JBDecutionValue);
                intent.putExtra("balanceDecution", balanceDecutionValue);
                intent.putExtra("price", payMoney);
                // The unit amount is the sales price, replaced by the first activity's price for a
                // seckill order.
                float amount = Float.parseFloat(detailBean.getGoodsInfo().getSalesPrice());
                if (isSeckill) {
                    amount = detailBean.getActivityInfo().get(0).getActivityPrice();
                }
                intent.putExtra("installPhone", installPhoneNumber.getEditableText().toString().trim());
                intent.putExtra("type", 2);
                intent.putExtra("amount", amount);
                try {
                    float fare = Float.parseFloat(detailBean.getGoodsInfo().getFare());

                    // Example: amount 50, quantity 3, fare 8 and way 2 give totalOrderAmount 158
                    // with freightAmount 8; any other way gives 150 with freight 0. If the fare
                    // string does not parse, the catch sends freight 0 and the goods total alone.
                    float price = amount * Integer.parseInt(numLabel.getText().toString());
                    if (xiaojiaWay == 2) {
                        price += fare;
                        intent.putExtra("freightAmount", fare);
                    } else {
                        intent.putExtra("freightAmount", 0);
                    }
                    intent.putExtra("totalOrderAmount", price);
                } catch (Exception e) {
                    Log.e("", "");
                    intent.putExtra("freightAmount", 0);
                    intent.putExtra("totalOrderAmount", amount * Integer.parseInt(numLabel.getText().toString()));
                }
                startActivity(intent);
                break;
            case R.id.reduceBtn:
                // Quantity stays within the goods' purchase limits. With lower bound 1, a tap at 1
                // only shows a toast.
                int num = Integer.parseInt(numLabel.getText().toString());
                if (num <= detailBean.getGoodsConfig().getPurchaseLower()) {
                    ToastUtil.toast(ctx, "不能低于最小购买数量");
                } else {
                    num--;
                    numLabel.setText("" + num);
                    CalculatedPrice();
                }
                break;
            case R.id.addBtn:
                int num1 = Integer.parseInt(numLabel.getText().toString());
                // With upper bound 5, a tap at 5 is refused; below that, the count rises by one
                // and the price is recomputed.
                if (num1 >= detailBean.getGoodsConfig().getPurchaseUpper()) {
                    ToastUtil.toast(ctx, "不能超出最大购买数量");
                } else {
                    num1++;
                    numLabel.setText("" + num1);
                    CalculatedPrice();
                }
                break;
            case R.id.installXiaoJiaCakeLayout:
                // The way picked in the dialog comes back through selectWayListener.
                installWayDialog.show();
                break;
        }
    }

    // Recomputes the total, the coin and balance deductions and the amount left to pay
    private void CalculatedPrice() {
        // numLabel must always hold an integer, because quantity is parsed from it here; initData
        // seeds it with the purchase lower bound.
        float price = Float.parseFloat(detailBean.getGoodsInfo().getSalesPrice());
        int num = Integer.parseInt(numLabel.getText().toString());
        payMoney = price * num;
        totalPriceLabel.setText(String.format("¥%.2f", payMoney));
        // Caps come from the gross total. Example: price 100 and quantity 2 give 200, and ratios
        // 0.1 and 0.5 give caps of 20 and 100.
        maxJB = payMoney * detailBean.getGoodsConfig().getJybDeductionRatio();
        maxBalance = payMoney * detailBean.getGoodsConfig().getBalanceDeductionRatio();

        // The coin deduction is the smaller of the coin balance and its cap, and never more than
        // the total. With 50 coins and a cap of 20 it is 20; a zero total forces zero.
        if (jbLabel.isSelected()) {
            float temp = Math.min((float) balance.getJybBalance(), maxJB);
            if (payMoney == 0) {
                JBDecutionValue = 0;
            } else {
                if (temp >= payMoney) {
                    temp = payMoney;
                }
                JBDecutionValue = temp;
            }
        } else {
            JBDecutionValue = 0;
        }
        // The balance deduction applies to what remains after coins: 200 - 20 = 180. With a
        // balance of 300 and a cap of 100 it is 100. If both reached 180 or more it would be held
        // to 180, and a remainder of 0 gives 0.
        if (balanceLabel.isSelected()) {
            float temp = Math.min((float) balance.getBalance(), maxBalance);

            float tempBalancePrice = Integer.parseInt(numLabel.getText().toString()) * price - JBDecutionValue;

            balanceDecutionValue = temp;
            if (tempBalancePrice == 0) {
                balanceDecutionValue = 0;
            } else if (temp >= tempBalancePrice) {
                balanceDecutionValue = tempBalancePrice;
            }

        } else {
            balanceDecutionValue = 0;
        }
        // Net price: 200 - 20 - 100 = 80. The fare is added only for way 2 and only after the
        // deductions, so deductions never cover it; with fare 10 the result is 90. A fare that
        // does not parse is skipped.
        payMoney = price * Integer.parseInt(numLabel.getText().toString()) - JBDecutionValue - balanceDecutionValue;
        if (xiaojiaWay == 2) {
            try {
                float fare = Float.parseFloat(detailBean.getGoodsInfo().getFare());
                payMoney += fare;
            } catch (Exception e) {
            }
        }
        // The same text goes to both pay price labels so they always agree.
        String payPrice = String.format("¥%.2f", payMoney);
        payPriceLabel.setText(payPrice);
        bottomPayPriceLabel.setText(payPrice);
        jbDecutionLabel.setText(String.format("¥%.2f", JBDecutionValue));
        balanceDecutionLabel.setText(String.format("¥%.2f", balanceDecutionValue));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK this navigates the same way as a successful pay broadcast; any other result
        // leaves the page open.
        switch (requestCode) {
            case ORDER_PAY_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    MyToast("支付完成");
                    Intent intent = new Intent(ctx, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("index", 3);
                    intent.putExtra("categoryIndex", 5);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Express way: shows the name, phone and address inputs and the fare row, sets way 2, and
     * reprices so the fare is included. If the fare does not parse, the fare label keeps its
     * earlier text.
     */
    void expressExpress() {
        installSelectLayout.setVisibility(View.VISIBLE);
        phoneContainer.setVisibility(View.VISIBLE);
        nameContainer.setVisibility(View.VISIBLE);
        addressContainer.setVisibility(View.VISIBLE);
        xiaojiaWay = 2;
        installXiaoJiaCakeText.setText("快递邮寄");
        expressWayLabel.setText("");
        expressFareContainer.setVisibility(View.VISIBLE);
        try {
            float fare = Float.parseFloat(detailBean.getGoodsInfo().getFare());
            if (fare == 0) {
                expressFareLabel.setText("¥0.00");
            } else {
                expressFareLabel.setText(String.format("¥%.2f", fare));
            }
        } catch (Exception e) {

        }
        CalculatedPrice();
    }

    /**
     * Phone way: only the phone input stays visible, the fare row is hidden, and way 3 adds no
     * fare.
     */
    void expressPhone() {
        expressFareContainer.setVisibility(View.GONE);
        installXiaoJiaCakeText.setText("电话联系");
        installSelectLayout.setVisibility(View.VISIBLE);
        phoneContainer.setVisibility(View.VISIBLE);
        nameContainer.setVisibility(View.GONE);
        addressContainer.setVisibility(View.GONE);
        xiaojiaWay = 3;
        CalculatedPrice();
    }

    /**
     * SMS way: shows the same inputs as the phone way but sets way 1.
     */
    void expressSMS() {
        expressFareContainer.setVisibility(View.GONE);
        installXiaoJiaCakeText.setText("短信推送");
        installSelectLayout.setVisibility(View.VISIBLE);
        phoneContainer.setVisibility(View.VISIBLE);
        nameContainer.setVisibility(View.GONE);
        addressContainer.setVisibility(View.GONE);
        xiaojiaWay = 1;
        expressWayLabel.setText("");
        CalculatedPrice();
    }

    /**
     * Values "1", "2" and "3" fix the way and make the row unclickable, so the dialog cannot
     * change it. Any other value hides the inputs, shows a prompt, and lets a tap open the dialog.
     */
    void showExpressWay() {
        expressWayLabel.setVisibility(View.GONE);
        expressWayLabel.setText("");
        installXiaoJiaCakeLayout.setClickable(false);
        String distribution = detailBean.getGoodsConfig().getDistributionType();
        expressFareContainer.setVisibility(View.GONE);
        if (distribution.equals("2")) {
            expressExpress();
        } else if (distribution.equals("1")) {
            expressSMS();
        } else if (distribution.equals("3")) {
            expressPhone();
        } else {
            installSelectLayout.setVisibility(View.GONE);
            expressWayLabel.setVisibility(View.VISIBLE);
            expressWayLabel.setText("请选择配送方式");
            installXiaoJiaCakeLayout.setClickable(true);
        }
    }

    @Override
    protected void initData() {
        isSeckill = getIntent().getBooleanExtra("isSeckill", false);
        detailBean = (GoodsDetailBean) getIntent().getSerializableExtra("goods");
        showExpressWay();
        if (isSeckill) {
            packageId = detailBean.getActivityInfo().get(0).getProductId();
        } else {
            packageId = detailBean.getGoodsInfo().getId();
        }

        // The phone input is pre-filled with the stored user mobile.
        installPhoneNumber.setText(UserUtil.getUserMobile(ctx));
        numLabel.setText("" + detailBean.getGoodsConfig().getPurchaseLower());
        Glide.with(this)
                .load(detailBean.getGoodsInfo().getImageUrl()).into(goodsImageView);
        // Shows the raw sales price string as the unit price.
        giftPayPrice.setText(String.format("¥%s", detailBean.getGoodsInfo().getSalesPrice()));
        giftName.setText(detailBean.getGoodsInfo().getGoodsName());
        refreshUserInfo(true);
    }

    private void refreshUserInfo(boolean b) {
        // The result arrives through the callback. On error nothing changes, and the deduction
        // labels keep the state the layout gave them.
        UserUtil.refreshUserBalance(new CallBack<UserBalance>() {

            @Override
            public void run(boolean isError, UserBalance userBalance) {
                if (isError) {
                    return;
                }

                // The field is set before fill runs, so CalculatedPrice inside fill can read it.
                balance = userBalance;
                fill();
            }
        });
    }

    public void fill() {
        // The labels are built from the balance cached in UserUtil. A toggle appears only when
        // that amount is positive and the goods' flag for that deduction is 1; otherwise the
        // toggle and its row are hidden.
        UserBalance balance = UserUtil.getUserBalance();
        if (balance.getBalance() > 0) {
            if (1 == detailBean.getGoodsConfig().getIsBalanceDeduction()) {
                SpannableString spn = new SpannableString(String.format("余额(%.2f)",
                        balance.getBalance()));
                // Grays the amount inside the parentheses: the prefix and "(" take three
                // characters, and the span stops before ")". For 12.50 the text has nine
                // characters, and indices 3 to 8 are gray.
                spn.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                        3, spn.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                balanceLabel.setText(spn);
                balanceLabel.setVisibility(View.VISIBLE);
            } else {
                balanceLabel.setVisibility(View.GONE);
                balanceDeDutionContainer.setVisibility(View.GONE);
            }
        } else {
            balanceDeDutionContainer.setVisibility(View.GONE);
            balanceLabel.setVisibility(View.GONE);
        }

        if (balance.getJybBalance() > 0) {
            if (1 == detailBean.getGoodsConfig().getIsJybDeduction()) {
                SpannableString spn = new SpannableString(String.format("加币(%.2f)",
                        balance.getJybBalance()));
                spn.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                        3, spn.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                jbLabel.setText(spn);
                jbLabel.setVisibility(View.VISIBLE);
            } else {
                jbLabel.setVisibility(View.GONE);
                jbDeDuctionContainer.setVisibility(View.GONE);
            }
        } else {
            jbDeDuctionContainer.setVisibility(View.GONE);
            jbLabel.setVisibility(View.GONE);
        }

        // These per-unit caps are replaced by total-based caps when CalculatedPrice runs at the
        // end of this method.
        maxJB = Float.parseFloat(detailBean.getGoodsInfo().getSalesPrice())
                * detailBean.getGoodsConfig().getJybDeductionRatio();
        maxBalance = Float.parseFloat(detailBean.getGoodsInfo().getSalesPrice())
                * detailBean.getGoodsConfig().getBalanceDeductionRatio();
        // Re-applies the delivery way, then reprices now that the balance is available.
        showExpressWay();
        CalculatedPrice();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that initView registered.
        super.onDestroy();
        destroyBroadcastReceiver();
    }
}
