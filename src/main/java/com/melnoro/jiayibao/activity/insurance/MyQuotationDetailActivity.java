/*
 * Shows one saved car-insurance quotation. It fetches the quote by the resultId in its launching
 * intent, fills the coverage rows and the three discount-policy panels, and sends the buy button
 * to a re-application, data-entry, installment or payment screen. initData reads the intent and
 * calls getOfferDetailData. A successful response fills detailData, userData, carvoBean and
 * ticketListData and then calls setData, which reads all four. The field type is the shared state:
 * the intent seeds it, the tab listener changes it, and onClick reads it to choose the next screen
 * and its extras.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.MyQuotationDetailBean;
import com.melnoro.jiayibao.bean.OrderPayCouponBean;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.bean.UserInfoCarvoBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.PayOrderCouponSelectListener;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.OrderPaySelectCouponDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyQuotationDetailActivity extends BaseActivity {
    TabLayout tabLayout;
    TextView cardNumber;
    TextView recognizeePerson;
    TextView commercialInsuranceDate;
    TextView compulsoryTrafficDate;
    ImageView insuranceCompanyImg;
    TextView commercialInsurancePrice;
    TextView compulsoryTrafficPrice;
    TextView vehicleAndVesselTaxPrice;
    TextView totalInsurancePrice;
    LinearLayout insuranceSchemeLayout;
    TextView payInstancePrice;
    TextView environmentProtectionPrice;
    TextView driverAwardPrice;
    Button buyBtn;
    LinearLayout commercialInsuranceList;
    LinearLayout thirdPartLayout;
    TextView thirdPartName;
    TextView thirdPartPrice;
    LinearLayout thirdPartNoDeductiblesLayout;
    TextView thirdPartNoDeductiblesPrice;
    LinearLayout motorLossLayout;
    TextView motorLossName;
    TextView motorLossPrice;
    LinearLayout motorLossNoDeductiblesLayout;
    TextView motorLossNoDeductiblesPrice;
    LinearLayout driverSeatLayout;
    TextView driverSeatName;
    TextView driverSeatPrice;
    LinearLayout driverSeatNoDeductiblesLayout;
    TextView driverSeatNoDeductiblesPrice;
    LinearLayout passengerSeatLayout;
    TextView passengerSeatName;
    TextView passengerSeatPrice;
    LinearLayout passengerSeatNoDeductiblesLayout;
    TextView passengerSeatNoDeductiblesPrice;
    LinearLayout theftLayout;
    TextView theftName;
    TextView theftPrice;
    LinearLayout theftNoDeductiblesLayout;
    TextView theftNoDeductiblesPrice;
    LinearLayout burnLayout;
    TextView burnName;
    TextView burnPrice;
    LinearLayout burnNoDeductiblesLayout;
    TextView burnNoDeductiblesPrice;
    LinearLayout carBodyLayout;
    TextView carBodyName;
    TextView carBodyPrice;
    LinearLayout carBodyNoDeductiblesLayout;
    TextView carBodyNoDeductiblesPrice;
    LinearLayout glassLayout;
    TextView glassName;
    TextView glassPrice;
    LinearLayout glassNoDeductiblesLayout;
    TextView glassNoDeductiblesPrice;
    LinearLayout waterLayout;
    TextView waterName;
    TextView waterPrice;
    LinearLayout waterNoDeductiblesLayout;
    TextView waterNoDeductiblesPrice;
    LinearLayout repairShopLayout;
    TextView repairShopName;
    TextView repairShopPrice;
    LinearLayout repairShopNoDeductiblesLayout;
    TextView repairShopNoDeductiblesPrice;
    TextView totalNoDeductiblesPrice;
    LinearLayout commercialShowLayout;
    ImageView commercialShowImg;
    LinearLayout originalCouponLayout;
    TextView originalPayPrice;
    LinearLayout devideCouponLayout;
    TextView devideEnvironmentProtectionPrice;
    TextView deviceDriverAwardPrice;
    LinearLayout xiaojiaCouponLayout;
    LinearLayout thirdPartySpecialLayout;
    TextView thirdPartySpecialName;
    TextView thirdPartySpecialPrice;
    LinearLayout thirdPartySpecialDeductiblesLayout;
    TextView thirdPartySpecialNoDeductiblesPrice;
    LinearLayout driivingInsuranceLayout;
    TextView driivingInsuranceName;
    TextView driivingInsurancePrice;
    CheckBox driverCarCheck;
    LinearLayout discountLayout;
    TextView couponName;
    RelativeLayout jiaCoinLayout;
    CheckBox jiaCoinCheck;
    RelativeLayout remindLayout;
    CheckBox remindCheck;
    LinearLayout driverCarLayout;
    LinearLayout threeResponsibilitiesLayout;
    TextView threeResponsibilitiesPrice;
    LinearLayout threeResponsibilitiesNoDeductiblesLayout;
    TextView threeResponsibilitiesNoDeductiblesPrice;
    TextView threeResponsibilitiesName;
    TextView equipmentName;
    TextView equipmentPrice;
    TextView equipmentNoDeductiblesPrice;
    LinearLayout equipmentDeductiblesLayout;
    LinearLayout equipmentLayout;
    TextView luggageName;
    TextView luggagePrice;
    TextView luggageNoDeductiblesPrice;
    LinearLayout luggageDeductiblesLayout;
    LinearLayout luggageLayout;
    TextView wheelName;
    TextView wheelPrice;
    TextView wheelNoDeductiblesPrice;
    LinearLayout wheelDeductiblesLayout;
    LinearLayout wheelLayout;

    /**
     * Created at most once, in setData, and only when the response carries a non-empty coupon
     * list; otherwise it stays null.
     */
    private OrderPaySelectCouponDialog couponDialog;//优惠券dialog
    /**
     * Passed to couponDialog as its listener when the dialog is first created in setData.
     */
    private PayOrderCouponSelectListener mListener;//优惠券回调
    /**
     * Replaced in initData by the intent's "resultId" extra, which is null if the intent lacks it.
     * It is sent as the request parameter and forwarded unchanged to the installment screen.
     */
    private String resultId = "";
    /**
     * Null until a detail request succeeds. onClick reads it for the buy button and the scheme
     * row, so those branches depend on the response having arrived.
     */
    MyQuotationDetailBean detailData;
    /**
     * Parsed from the response's "uservo" object. Its score and remain totals decide whether the
     * coin and balance rows appear.
     */
    private UserInfoBean userData;
    /**
     * Parsed from the response's "carvo" object. Only its insurance score is read, to show or hide
     * driverCarLayout.
     */
    private UserInfoCarvoBean carvoBean;
    /**
     * Parsed from the response's "ticketList" array and handed to couponDialog. setData treats
     * null and empty the same way.
     */
    private List<OrderPayCouponBean> ticketListData;
    /**
     * Also sent as the "type" and "insuranceType" extras. Tab positions map to it out of order:
     * position 0 sets 1, position 1 sets 0, and position 2 sets 2. Code must compare against this
     * field, never against the tab index.
     */
    private int type = 1;// 0 为传统优惠政策 1为小加优惠政策 2为分期优惠政策

    @Override
    protected int getContentView() {
        return R.layout.my_quotation_detail_layout;
    }

    @Override
    protected void initView() {
        setTitle("报价单详情");
    }

    /**
     * The activity itself receives clicks through onClick. The tab listener keeps type, the three
     * discount panels and driverCarCheck in step with the selected tab.
     */
    @Override
    protected void initListener() {
        commercialShowLayout.setOnClickListener(this);
        insuranceSchemeLayout.setOnClickListener(this);
        buyBtn.setOnClickListener(this);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position is the tab's index in the order setData added the tabs. Position 2
                // exists only when setData ran with type 2.
                int position = tab.getPosition();
                switch (position) {
                    case 0:// 小加优惠政策
                        xiaojiaCouponLayout.setVisibility(View.VISIBLE);
                        originalCouponLayout.setVisibility(View.GONE);
                        devideCouponLayout.setVisibility(View.GONE);
                        type = 1;
                        // Switching tabs overwrites the user's driverCarCheck choice: it is ticked
                        // on tab 0 and cleared on the others. Its state is later sent as the
                        // "deductionobd" extra.
                        driverCarCheck.setChecked(true);
                        break;
                    case 1:// 传统优惠政策
                        xiaojiaCouponLayout.setVisibility(View.GONE);
                        originalCouponLayout.setVisibility(View.VISIBLE);
                        devideCouponLayout.setVisibility(View.GONE);
                        type = 0;
                        driverCarCheck.setChecked(false);
                        break;
                    case 2:// 分期优惠政策
                        xiaojiaCouponLayout.setVisibility(View.GONE);
                        originalCouponLayout.setVisibility(View.GONE);
                        devideCouponLayout.setVisibility(View.VISIBLE);
                        type = 2;
                        driverCarCheck.setChecked(false);
                        break;
                }

            }

            // Nothing happens when a tab is deselected; the newly selected tab's onTabSelected
            // does all the work.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab leaves type and the panels unchanged.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below are checked; an id not listed
        // here does nothing more in this method.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commercialShowLayout:// 展开关闭商业险详情
                // The list's current visibility is the only open/closed state. Example: VISIBLE
                // becomes GONE and the down icon is shown, and GONE becomes VISIBLE with the up
                // icon.
                if (commercialInsuranceList.getVisibility() == View.VISIBLE) {
                    commercialInsuranceList.setVisibility(View.GONE);
                    commercialShowImg.setImageResource(R.mipmap.download_icon);
                } else {
                    commercialInsuranceList.setVisibility(View.VISIBLE);
                    commercialShowImg.setImageResource(R.mipmap.up_icon);
                }
                break;
            case R.id.buyBtn:// 购买按钮
                // An expired quote (dateover 1) always leads to re-application, whatever ordermap
                // says. The three cases differ only in the "insuranceType" value, and each one
                // sends a logged-out user to LoginActivity instead. A type outside 0 to 2 does
                // nothing.
                if (detailData.getDateover() == 1) {// 报价过期，重新申请
                    switch (type) {
                        case 0:// 传统优惠政策
                            if (UserUtil.isLogin(ctx)) {
                                MLog.e("sdvs", "|=========" + UserUtil.getCarId(ctx));
                                startActivity(new Intent(ctx, ApplyForSelectCityActivity.class)
                                        .putExtra("insuranceType", 0));
                            } else {
                                startActivity(new Intent(ctx, LoginActivity.class));
                            }
                            break;
                        case 1:// 小加优惠政策
                            if (UserUtil.isLogin(ctx)) {
                                startActivity(new Intent(ctx, ApplyForSelectCityActivity.class)
                                        .putExtra("insuranceType", 1));
                            } else {
                                startActivity(new Intent(ctx, LoginActivity.class));
                            }
                            break;
                        case 2:// 分期优惠政策
                            if (UserUtil.isLogin(ctx)) {
                                startActivity(new Intent(ctx, ApplyForSelectCityActivity.class)
                                        .putExtra("insuranceType", 2));
                            } else {
                                startActivity(new Intent(ctx, LoginActivity.class));
                            }
                            break;
                    }

                } else {
                    // For a quote that has not expired, ordermap 0 means no order exists yet and
                    // opens data entry, and ordermap 5 means an order exists and opens payment.
                    // Any other ordermap value leaves the click with no effect.
                    if (detailData.getOrdermap() == 0) {// 报价未过期，且未生成订单的进入填写车险资料的页面
                        switch (type) {
                            case 0:// 传统优惠政策
                                // Cases 0 and 1 build the same intent; only the "type" extra
                                // differs, taken from the field at click time.
                                Intent intent = new Intent(ctx, AddInsurancePersonInfoActivity.class);
                                intent.putExtra("insurePeopleType", detailData.getInsurePeopleType());
                                intent.putExtra("quoteId", detailData.getQuoteId());// 报价ID
                                intent.putExtra("quoteResultId", detailData.getResultId());// 报价ID
                                intent.putExtra("type", type);
                                // The three checkbox states are read when the button is clicked,
                                // whether or not the rows that show them are currently visible.
                                intent.putExtra("deductionjiabi", jiaCoinCheck.isChecked());// 佳币抵扣
                                intent.putExtra("deductionobd", driverCarCheck.isChecked());// OBD抵扣
                                intent.putExtra("deductionbalance", remindCheck.isChecked());// 余额抵扣
                                // insurePeopleType 0 means a personal policyholder, which needs
                                // both ID image paths to be non-null and non-empty. Example: a
                                // front path "a.jpg" with an empty back path gives isHaveImg
                                // false, and neither path is sent.
                                if (detailData.getInsurePeopleType() == 0) {// 个人
                                    if (detailData.getInsurePeopleNegativeImg() != null
                                            && !detailData.getInsurePeopleNegativeImg().equals("")
                                            && detailData.getInsurePeoplePositiveImg() != null
                                            && !detailData.getInsurePeoplePositiveImg().equals("")) {
                                        intent.putExtra("isHaveImg", true);
                                        intent.putExtra("insurePeoplePositiveImg", detailData.getInsurePeoplePositiveImg());
                                        intent.putExtra("insurePeopleNegativeImg", detailData.getInsurePeopleNegativeImg());
                                    } else {
                                        intent.putExtra("isHaveImg", false);
                                    }
                                } else {// 公司
                                    // Any other insurePeopleType is treated as a company, which
                                    // needs only a non-empty business license path for isHaveImg
                                    // to be true.
                                    if (detailData.getBusinessLicense() != null
                                            && !detailData.getBusinessLicense().equals("")) {
                                        intent.putExtra("isHaveImg", true);
                                        intent.putExtra("businessLicense", detailData.getBusinessLicense());
                                    } else {
                                        intent.putExtra("isHaveImg", false);
                                    }
                                }
                                startActivity(intent);
                                break;
                            case 1:// 小加优惠政策
                                Intent intent1 = new Intent(ctx, AddInsurancePersonInfoActivity.class);
                                intent1.putExtra("insurePeopleType", detailData.getInsurePeopleType());
                                intent1.putExtra("quoteId", detailData.getQuoteId());// 报价ID
                                intent1.putExtra("quoteResultId", detailData.getResultId());// 报价ID
                                intent1.putExtra("type", type);
                                intent1.putExtra("deductionjiabi", jiaCoinCheck.isChecked());// 佳币抵扣
                                intent1.putExtra("deductionobd", driverCarCheck.isChecked());// OBD抵扣
                                intent1.putExtra("deductionbalance", remindCheck.isChecked());// 余额抵扣
                                if (detailData.getInsurePeopleType() == 0) {// 个人
                                    if (detailData.getInsurePeopleNegativeImg() != null
                                            && !detailData.getInsurePeopleNegativeImg().equals("")
                                            && detailData.getInsurePeoplePositiveImg() != null
                                            && !detailData.getInsurePeoplePositiveImg().equals("")) {
                                        intent1.putExtra("isHaveImg", true);
                                        intent1.putExtra("insurePeoplePositiveImg", detailData.getInsurePeoplePositiveImg());
                                        intent1.putExtra("insurePeopleNegativeImg", detailData.getInsurePeopleNegativeImg());
                                    } else {
                                        intent1.putExtra("isHaveImg", false);
                                    }
                                } else {// 公司
                                    if (detailData.getBusinessLicense() != null
                                            && !detailData.getBusinessLicense().equals("")) {
                                        intent1.putExtra("isHaveImg", true);
                                        intent1.putExtra("businessLicense", detailData.getBusinessLicense());
                                    } else {
                                        intent1.putExtra("isHaveImg", false);
                                    }
                                }
                                startActivity(intent1);
                                break;
                            case 2:// 分期报价
                                // The installment screen gets the three amounts directly. It
                                // receives the activity's resultId field, from the intent, rather
                                // than detailData.getResultId().
                                Intent intent2 = new Intent(ctx, SelectHirePerchaseInsuranceActivity.class);
                                intent2.putExtra("businessAmounts", detailData.getBusinessAmount());
                                intent2.putExtra("forceAmounts", detailData.getForceAmount());
                                intent2.putExtra("vehicleAndVesselTaxs", detailData.getVehicleAndVesselTax());
                                intent2.putExtra("resultId", resultId);// 报价id
                                startActivity(intent2);
                                break;
                        }

                    } else if (detailData.getOrdermap() == 5) {// 报价未过期且已生成订单的进入买保险支付的页面
                        // Payment is driven by the existing order: resultId is sent empty, and
                        // orderId identifies what to pay.
                        Intent intent = new Intent(ctx, XiaoJiaInsurancePayActivity.class);
                        intent.putExtra("resultId", "");
                        intent.putExtra("orderId", detailData.getOrderId());// 订单id
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.insuranceSchemeLayout:// 投保方案
                // Uses the quote's own type from detailData, not the tab-driven type field, so the
                // chosen tab does not affect this screen.
                startActivity(new Intent(ctx, ApplyForSelectCityActivity.class).putExtra("insuranceType", detailData.getType()));
                break;


        }
    }

    @Override
    protected void initData() {
        resultId = getIntent().getStringExtra("resultId");
        // Defaults to 1 when the intent has no "type" extra. setData may change it again while it
        // adds tabs.
        type = getIntent().getIntExtra("type", 1);
        // show is true on the first load. It is passed to ApiHelper.post and kept for any retry.
        getOfferDetailData(true);
    }

    /**
     * 获取报价详情数据
     */
    private void getOfferDetailData(final boolean show) {
        // The request carries only resultId. A null resultId from initData is put into the
        // parameters as it is.
        ApiParams params = new ApiParams();
        params.put("resultId", resultId);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/insurance/insurancedetail", show,
                new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        // Called first on both success and failure, before any parsing, so a parse
                        // exception cannot skip it.
                        dismissProgress();
                        if (result.isSuccess()) {
                            // The body is parsed twice: once as a tree to reach the nested uservo,
                            // carvo, ticketList and holiday keys, and once bound straight to
                            // MyQuotationDetailBean for the top-level fields.
                            JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                            detailData = JSON.parseObject(result.getAllResult(), MyQuotationDetailBean.class);
                            userData = JSON.parseObject(jsonObject.getString("uservo"), UserInfoBean.class);
                            carvoBean = JSON.parseObject(jsonObject.getString("carvo"), UserInfoCarvoBean.class);
                            ticketListData = JSON.parseArray(jsonObject.getString("ticketList"), OrderPayCouponBean.class);
                            // The holiday add-on rows are driven by raw JSON keys rather than the
                            // bean. Missing keys read as 0 through getDoubleValue, so a response
                            // without "holiday" hides both rows.
                            if (jsonObject.getDoubleValue("holiday") > 0) {
                                threeResponsibilitiesLayout.setVisibility(View.VISIBLE);
                                // This VISIBLE is provisional: the holidayFranchiseAmount check
                                // just below decides the sub-row's final visibility.
                                threeResponsibilitiesNoDeductiblesLayout.setVisibility(View.VISIBLE);
                                // getDoubleValue returns a double, so the sum prints with a
                                // decimal part. Example: a holiday value of 500000 shows as
                                // 500000.0 inside the label.
                                threeResponsibilitiesName.setText("三责险附加法定节假日限额翻倍险(保额" + jsonObject.getDoubleValue("holiday") + ")");
                                threeResponsibilitiesPrice.setText("¥" + jsonObject.getDoubleValue("holidayAmount"));
                                if (jsonObject.getDoubleValue("holidayFranchiseAmount") > 0) {
                                    threeResponsibilitiesNoDeductiblesLayout.setVisibility(View.VISIBLE);
                                    threeResponsibilitiesNoDeductiblesPrice.setText("¥" + jsonObject.getDoubleValue("holidayFranchiseAmount"));
                                } else {
                                    threeResponsibilitiesNoDeductiblesLayout.setVisibility(View.GONE);
                                }
                            } else {
                                threeResponsibilitiesLayout.setVisibility(View.GONE);
                                threeResponsibilitiesNoDeductiblesLayout.setVisibility(View.GONE);
                            }
                            // Runs after the holiday rows are set and after userData, carvoBean
                            // and ticketListData are assigned, all of which setData reads.
                            setData(detailData);
                        } else {
                            result.toast(ctx);
                            // The retry callback reissues the same request with the same show
                            // flag. Nothing in this method limits how many times it can repeat.
                            ErrorHappen(result.getCode(), new DataErrorCallBack() {
                                @Override
                                public void onRetry() {
                                    getOfferDetailData(show);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 给view设置数据
     */
    private void setData(MyQuotationDetailBean data) {
        // The button text changes only for an expired quote; there is no else branch, so the
        // layout's default text stays otherwise.
        if (data.getDateover() == 1) {// 报价过期
            buyBtn.setText("报价过期，重新申请");
        }

        // insuranceScore above zero is the only thing that shows driverCarLayout.
        if (carvoBean.getInsuranceScore() > 0) {
            driverCarLayout.setVisibility(View.VISIBLE);
        } else {
            driverCarLayout.setVisibility(View.GONE);
        }
        if (ticketListData != null && ticketListData.size() > 0) {
            discountLayout.setVisibility(View.VISIBLE);
            // The dialog is built once, with the first coupon list it sees. A later call to
            // setData would keep that list.
            if (couponDialog == null) {
                couponDialog = new OrderPaySelectCouponDialog(ctx);
                couponDialog.setData(ticketListData);
                couponDialog.setDialogListener(mListener);
            }
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        // The coin row appears only when the user's score total is positive. The coin amount
        // itself comes from detailData further down.
        if (userData.getScoreTotal() > 0) {// 有佳币
            jiaCoinLayout.setVisibility(View.VISIBLE);
        } else {
            jiaCoinLayout.setVisibility(View.GONE);
        }
        if (userData.getRemainTotal() > 0) {// 有余额
            remindLayout.setVisibility(View.GONE);
        } else {
            remindLayout.setVisibility(View.GONE);
        }
        // The header fields are filled without checks, so a null value from the bean is
        // concatenated as the text "null".
        cardNumber.setText(data.getPlateNumber());// 车牌号
        recognizeePerson.setText("被保人：" + data.getOwner());// 被保人
        commercialInsuranceDate.setText("商业险日期：" + data.getCommercialStartTime() + " 至 " + data.getCommercialEndTime());// 商业险日期
        compulsoryTrafficDate.setText("交强险日期：" + data.getForceStartTime() + " 至 " + data.getForceEndTime());// 交强险日期
        commercialInsurancePrice.setText("¥" + data.getBusinessAmount());// 商业险总额
        compulsoryTrafficPrice.setText("¥" + data.getForceAmount());// 交强险总额
        vehicleAndVesselTaxPrice.setText("¥" + data.getVehicleAndVesselTax());// 车船税
        totalInsurancePrice.setText("¥" + data.getAmount());// 保险总额
        // The first four coverages (third party, motor loss, driver seat, passenger seat) are
        // gated on the sum insured. From theft onward, the gate is the premium amount. In every
        // case the name shows the sum insured and the price shows the premium. Example: thirdPart
        // 500000 with thirdPartFranchiseAmount 0 shows the row and hides its no-deductibles
        // sub-row.
        if (data.getThirdPart() > 0) {// 第三责任险
            thirdPartLayout.setVisibility(View.VISIBLE);
            thirdPartName.setText("商业第三责任险(保额" + data.getThirdPart() + ")");
            thirdPartPrice.setText("¥" + data.getThirdPartAmount());
            if (data.getThirdPartFranchiseAmount() > 0) {
                thirdPartNoDeductiblesLayout.setVisibility(View.VISIBLE);
                thirdPartNoDeductiblesPrice.setText("¥" + data.getThirdPartFranchiseAmount());
            } else {
                thirdPartNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            thirdPartLayout.setVisibility(View.GONE);
        }
        if (data.getMotorLoss() > 0) {// 机动车损失险
            motorLossLayout.setVisibility(View.VISIBLE);
            motorLossName.setText("机动车损失险(保额" + data.getMotorLoss() + ")");
            motorLossPrice.setText("¥" + data.getMotorLossAmount());
            if (data.getMotorLossFranchiseAmount() > 0) {
                motorLossNoDeductiblesLayout.setVisibility(View.VISIBLE);
                motorLossNoDeductiblesPrice.setText("¥" + data.getMotorLossFranchiseAmount());
            } else {
                motorLossNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            motorLossLayout.setVisibility(View.GONE);
        }
        if (data.getDriverSeat() > 0) {// 司机座位责任险
            driverSeatLayout.setVisibility(View.VISIBLE);
            driverSeatName.setText("司机座位责任险(保额" + data.getDriverSeat() + ")");
            driverSeatPrice.setText("¥" + data.getDriverSeatAmount());
            if (data.getDriverSeatFranchiseAmount() > 0) {
                driverSeatNoDeductiblesLayout.setVisibility(View.VISIBLE);
                driverSeatNoDeductiblesPrice.setText("¥" + data.getDriverSeatFranchiseAmount());
            } else {
                driverSeatNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            driverSeatLayout.setVisibility(View.GONE);
        }
        if (data.getPassengerSeat() > 0) {// 乘客座位责任险
            passengerSeatLayout.setVisibility(View.VISIBLE);
            passengerSeatName.setText("乘客座位责任险(保额" + data.getPassengerSeat() + ")");
            passengerSeatPrice.setText("¥" + data.getPassengerSeatAmount());
            if (data.getPassengerFranchiseAmount() > 0) {
                passengerSeatNoDeductiblesLayout.setVisibility(View.VISIBLE);
                passengerSeatNoDeductiblesPrice.setText("¥" + data.getPassengerFranchiseAmount());
            } else {
                passengerSeatNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            passengerSeatLayout.setVisibility(View.GONE);
        }
        if (data.getTheftAmount() > 0) {// 盗抢险
            theftLayout.setVisibility(View.VISIBLE);
            theftName.setText("盗抢险(保额" + data.getTheft() + ")");
            theftPrice.setText("¥" + data.getTheftAmount());
            if (data.getTheftFranchiseAmount() > 0) {
                theftNoDeductiblesLayout.setVisibility(View.VISIBLE);
                theftNoDeductiblesPrice.setText("¥" + data.getTheftFranchiseAmount());
            } else {
                theftNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            theftLayout.setVisibility(View.GONE);
        }
        if (data.getBurnAmount() > 0) {// 自燃损失险
            burnLayout.setVisibility(View.VISIBLE);
            burnName.setText("自燃损失险(保额" + data.getBurn() + ")");
            burnPrice.setText("¥" + data.getBurnAmount());
            if (data.getBurnFranchiseAmount() > 0) {
                burnNoDeductiblesLayout.setVisibility(View.VISIBLE);
                burnNoDeductiblesPrice.setText("¥" + data.getBurnFranchiseAmount());
            } else {
                burnNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            burnLayout.setVisibility(View.GONE);
        }
        if (data.getCarBodyAmount() > 0) {// 车身划痕险
            carBodyLayout.setVisibility(View.VISIBLE);
            carBodyName.setText("车身划痕险(保额" + data.getCarBody() + ")");
            carBodyPrice.setText("¥" + data.getCarBodyAmount());
            if (data.getCarBodyFranchiseAmount() > 0) {
                carBodyNoDeductiblesLayout.setVisibility(View.VISIBLE);
                carBodyNoDeductiblesPrice.setText("¥" + data.getCarBodyFranchiseAmount());
            } else {
                carBodyNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            carBodyLayout.setVisibility(View.GONE);
        }
        // Glass has no no-deductibles price, so its sub-row is always hidden whenever the row is
        // shown.
        if (data.getGlassAmount() > 0) {// 玻璃单独破损险
            glassLayout.setVisibility(View.VISIBLE);
            glassName.setText("玻璃单独破损险(保额" + data.getGlass() + ")");
            glassPrice.setText("¥" + data.getGlassAmount());
            glassNoDeductiblesLayout.setVisibility(View.GONE);
        } else {
            glassLayout.setVisibility(View.GONE);
        }
        if (data.getWaterAmount() > 0) {// 发动机涉水险
            waterLayout.setVisibility(View.VISIBLE);
            waterName.setText("发动机涉水险(保额" + data.getWater() + ")");
            waterPrice.setText("¥" + data.getWaterAmount());
            if (data.getWaterFranchiseAmount() > 0) {
                waterNoDeductiblesLayout.setVisibility(View.VISIBLE);
                waterNoDeductiblesPrice.setText("¥" + data.getWaterFranchiseAmount());
            } else {
                waterNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            waterLayout.setVisibility(View.GONE);
        }
        if (data.getRepairShopAmount() > 0) {// 指定专修厂险
            repairShopLayout.setVisibility(View.VISIBLE);
            repairShopName.setText("指定专修厂险(保额" + data.getRepairShop() + ")");
            repairShopPrice.setText("¥" + data.getRepairShopAmount());
            if (data.getRepairShopFranchiseAmount() > 0) {
                repairShopNoDeductiblesLayout.setVisibility(View.VISIBLE);
                repairShopNoDeductiblesPrice.setText("¥" + data.getRepairShopFranchiseAmount());
            } else {
                repairShopNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            repairShopLayout.setVisibility(View.GONE);
        }
        // The same rule as glass applies: the special coverage's sub-row is always hidden.
        if (data.getThirdPartySpecialAmount() > 0) {// 第三方特约险
            thirdPartySpecialLayout.setVisibility(View.VISIBLE);
            thirdPartySpecialName.setText("第三方特约险(保额" + data.getThirdPartySpecial() + ")");
            thirdPartySpecialPrice.setText("¥" + data.getThirdPartySpecialAmount());
            thirdPartySpecialDeductiblesLayout.setVisibility(View.GONE);
        } else {
            thirdPartySpecialLayout.setVisibility(View.GONE);
        }
        // Driving insurance has no sub-row at all, so the row alone carries its sum insured and
        // premium.
        if (data.getDrivingInsuranceAmount() > 0) {// 驾意险
            driivingInsuranceLayout.setVisibility(View.VISIBLE);
            driivingInsuranceName.setText("驾意险(保额" + data.getDrivingInsurance() + ")");
            driivingInsurancePrice.setText("¥" + data.getDrivingInsuranceAmount());
        } else {
            driivingInsuranceLayout.setVisibility(View.GONE);
        }
        // Equipment, luggage and wheel toggle a layout named DeductiblesLayout, but it shows their
        // no-deductibles amounts, the same as the other sub-rows.
        if (data.getEquipmentAmount() > 0) {// 设备损失险
            equipmentLayout.setVisibility(View.VISIBLE);
            equipmentName.setText("设备损失险(保额" + data.getEquipment() + ")");
            equipmentPrice.setText("¥" + data.getEquipmentAmount());
            if (data.getEquipmentFranchiseAmount() > 0) {
                equipmentDeductiblesLayout.setVisibility(View.VISIBLE);
                equipmentNoDeductiblesPrice.setText("¥" + data.getEquipmentFranchiseAmount());
            } else {
                equipmentDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            equipmentLayout.setVisibility(View.GONE);
        }
        if (data.getLuggageAmount() > 0) {// 随车行李险
            luggageLayout.setVisibility(View.VISIBLE);
            luggageName.setText("随车行李险(保额" + data.getLuggage() + ")");
            luggagePrice.setText("¥" + data.getLuggageAmount());
            if (data.getLuggageFranchiseAmount() > 0) {
                luggageDeductiblesLayout.setVisibility(View.VISIBLE);
                luggageNoDeductiblesPrice.setText("¥" + data.getLuggageFranchiseAmount());
            } else {
                luggageDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            luggageLayout.setVisibility(View.GONE);
        }
        if (data.getWheelAmount() > 0) {// 车轮单独损失险
            wheelLayout.setVisibility(View.VISIBLE);
            wheelName.setText("车轮单独损失险(保额" + data.getWheel() + ")");
            wheelPrice.setText("¥" + data.getWheelAmount());
            if (data.getWheelFranchiseAmount() > 0) {
                wheelDeductiblesLayout.setVisibility(View.VISIBLE);
                wheelNoDeductiblesPrice.setText("¥" + data.getWheelFranchiseAmount());
            } else {
                wheelDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            wheelLayout.setVisibility(View.GONE);
        }
        // Shown unconditionally, even when every sub-row above is hidden.
        totalNoDeductiblesPrice.setText("¥" + data.getFranchiseAmountTotal());// 不计免赔总额
        // Coin-based values (payInstancePrice, driverAwardPrice, deviceDriverAwardPrice) are shown
        // without the ¥ prefix; money values carry it.
        payInstancePrice.setText(data.getIorderjiabi() + "");// 可抵扣佳币
        // The same getter fills both the xiaojia panel's value and
        // devideEnvironmentProtectionPrice, so the two panels show the same number.
        environmentProtectionPrice.setText("¥" + data.getFenchengAmountTotalFenqi());// 环保服务
        driverAwardPrice.setText(data.getIorderCycleReturnJiabi() + "");// 司机奖励
        originalPayPrice.setText("¥" + data.getFenchengJiabiTotal());// 应付
        devideEnvironmentProtectionPrice.setText("¥" + data.getFenchengAmountTotalFenqi());// 环保服务
        deviceDriverAwardPrice.setText(data.getIorderCycleReturnJiabi() + "");// 司机奖励

        // ImageLoader loads the image asynchronously, so the logo may appear after the rest of the
        // screen is filled.
        ImageLoader.getInstance().displayImage(data.getInsuranceImg(), insuranceCompanyImg);// 保险公司图标
        // Tabs are only added here. If the TabLayout starts empty, TabLayout also selects the
        // first tab added without a selection flag. When the listener from initListener is
        // registered, each selection runs onTabSelected, which rewrites type and driverCarCheck.
        switch (type) {
            case 0:// 传统优惠政策
                xiaojiaCouponLayout.setVisibility(View.GONE);
                originalCouponLayout.setVisibility(View.VISIBLE);
                devideCouponLayout.setVisibility(View.GONE);
                // Trace for type 0: the first tab is auto-selected and sets type 1, then the
                // second tab is explicitly selected and sets type back to 0 and clears
                // driverCarCheck.
                tabLayout.addTab(tabLayout.newTab().setText("小加优惠政策"));
                tabLayout.addTab(tabLayout.newTab().setText("传统优惠政策"), true);
                break;
            case 1:// 小加优惠政策
                xiaojiaCouponLayout.setVisibility(View.VISIBLE);
                originalCouponLayout.setVisibility(View.GONE);
                devideCouponLayout.setVisibility(View.GONE);
                // Trace for type 1: the first tab is added as selected, so type stays 1 and
                // driverCarCheck is ticked. No third tab is added, so position 2 cannot be
                // reached.
                tabLayout.addTab(tabLayout.newTab().setText("小加优惠政策"), true);
                tabLayout.addTab(tabLayout.newTab().setText("传统优惠政策"));
                break;
            case 2:// 分期优惠政策
                xiaojiaCouponLayout.setVisibility(View.GONE);
                originalCouponLayout.setVisibility(View.GONE);
                devideCouponLayout.setVisibility(View.VISIBLE);
                // Trace for type 2: the first tab is auto-selected and sets type 1, then the third
                // tab is selected and sets type 2. This is the only case that adds the installment
                // tab.
                tabLayout.addTab(tabLayout.newTab().setText("小加优惠政策"));
                tabLayout.addTab(tabLayout.newTab().setText("传统优惠政策"));
                tabLayout.addTab(tabLayout.newTab().setText("分期优惠政策"), true);
                break;
        }
    }

}
