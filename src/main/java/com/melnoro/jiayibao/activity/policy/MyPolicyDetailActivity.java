/*
 * Shows the details of one insurance policy, identified by an orderId passed in the launching
 * Intent. initData stores that id and calls getOrderDetailData, which posts it to
 * /insurance/insurancebuydetail. On success the response is read twice: once as a raw JSONObject
 * for the holiday rider fields, and once from its nested insuranceResultDetail text into a
 * MyQuotationDetailBean, which setData spreads over the injected views. On failure it shows a
 * toast and hands ErrorHappen a retry callback that reruns the same request. The view fields must
 * be injected before initListener runs or any response arrives, since both dereference them.
 */
package com.melnoro.jiayibao.activity.policy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.MyQuotationDetailBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.nostra13.universalimageloader.core.ImageLoader;

import butterknife.InjectView;

public class MyPolicyDetailActivity extends BaseActivity {

    @InjectView(R.id.cardNumber)
    TextView cardNumber;
    @InjectView(R.id.recognizeePerson)
    TextView recognizeePerson;
    @InjectView(R.id.commercialInsuranceDate)
    TextView commercialInsuranceDate;
    @InjectView(R.id.compulsoryTrafficDate)
    TextView compulsoryTrafficDate;
    @InjectView(R.id.insuranceCompanyImg)
    ImageView insuranceCompanyImg;
    @InjectView(R.id.commercialShowLayout)
    LinearLayout commercialShowLayout;
    @InjectView(R.id.commercialShowImg)
    ImageView commercialShowImg;
    @InjectView(R.id.commercialInsurancePrice)
    TextView commercialInsurancePrice;
    @InjectView(R.id.commercialInsuranceList)
    LinearLayout commercialInsuranceList;
    @InjectView(R.id.thirdPartLayout)
    LinearLayout thirdPartLayout;
    @InjectView(R.id.thirdPartName)
    TextView thirdPartName;
    @InjectView(R.id.thirdPartPrice)
    TextView thirdPartPrice;
    @InjectView(R.id.thirdPartNoDeductiblesLayout)
    LinearLayout thirdPartNoDeductiblesLayout;
    @InjectView(R.id.thirdPartNoDeductiblesPrice)
    TextView thirdPartNoDeductiblesPrice;
    @InjectView(R.id.motorLossLayout)
    LinearLayout motorLossLayout;
    @InjectView(R.id.motorLossName)
    TextView motorLossName;
    @InjectView(R.id.motorLossPrice)
    TextView motorLossPrice;
    @InjectView(R.id.motorLossNoDeductiblesLayout)
    LinearLayout motorLossNoDeductiblesLayout;
    @InjectView(R.id.motorLossNoDeductiblesPrice)
    TextView motorLossNoDeductiblesPrice;
    @InjectView(R.id.driverSeatLayout)
    LinearLayout driverSeatLayout;
    @InjectView(R.id.driverSeatName)
    TextView driverSeatName;
    @InjectView(R.id.driverSeatPrice)
    TextView driverSeatPrice;
    @InjectView(R.id.driverSeatNoDeductiblesLayout)
    LinearLayout driverSeatNoDeductiblesLayout;
    @InjectView(R.id.driverSeatNoDeductiblesPrice)
    TextView driverSeatNoDeductiblesPrice;
    @InjectView(R.id.passengerSeatLayout)
    LinearLayout passengerSeatLayout;
    @InjectView(R.id.passengerSeatName)
    TextView passengerSeatName;
    @InjectView(R.id.passengerSeatPrice)
    TextView passengerSeatPrice;
    @InjectView(R.id.passengerSeatNoDeductiblesLayout)
    LinearLayout passengerSeatNoDeductiblesLayout;
    @InjectView(R.id.passengerSeatNoDeductiblesPrice)
    TextView passengerSeatNoDeductiblesPrice;
    @InjectView(R.id.theftLayout)
    LinearLayout theftLayout;
    @InjectView(R.id.theftName)
    TextView theftName;
    @InjectView(R.id.theftPrice)
    TextView theftPrice;
    @InjectView(R.id.theftNoDeductiblesLayout)
    LinearLayout theftNoDeductiblesLayout;
    @InjectView(R.id.theftNoDeductiblesPrice)
    TextView theftNoDeductiblesPrice;
    @InjectView(R.id.burnLayout)
    LinearLayout burnLayout;
    @InjectView(R.id.burnName)
    TextView burnName;
    @InjectView(R.id.burnPrice)
    TextView burnPrice;
    @InjectView(R.id.burnNoDeductiblesLayout)
    LinearLayout burnNoDeductiblesLayout;
    @InjectView(R.id.burnNoDeductiblesPrice)
    TextView burnNoDeductiblesPrice;
    @InjectView(R.id.carBodyLayout)
    LinearLayout carBodyLayout;
    @InjectView(R.id.carBodyName)
    TextView carBodyName;
    @InjectView(R.id.carBodyPrice)
    TextView carBodyPrice;
    @InjectView(R.id.carBodyNoDeductiblesLayout)
    LinearLayout carBodyNoDeductiblesLayout;
    @InjectView(R.id.carBodyNoDeductiblesPrice)
    TextView carBodyNoDeductiblesPrice;
    @InjectView(R.id.glassLayout)
    LinearLayout glassLayout;
    @InjectView(R.id.glassName)
    TextView glassName;
    @InjectView(R.id.glassPrice)
    TextView glassPrice;
    @InjectView(R.id.glassNoDeductiblesLayout)
    LinearLayout glassNoDeductiblesLayout;
    @InjectView(R.id.glassNoDeductiblesPrice)
    TextView glassNoDeductiblesPrice;
    @InjectView(R.id.waterLayout)
    LinearLayout waterLayout;
    @InjectView(R.id.waterName)
    TextView waterName;
    @InjectView(R.id.waterPrice)
    TextView waterPrice;
    @InjectView(R.id.waterNoDeductiblesLayout)
    LinearLayout waterNoDeductiblesLayout;
    @InjectView(R.id.waterNoDeductiblesPrice)
    TextView waterNoDeductiblesPrice;
    @InjectView(R.id.repairShopLayout)
    LinearLayout repairShopLayout;
    @InjectView(R.id.repairShopName)
    TextView repairShopName;
    @InjectView(R.id.repairShopPrice)
    TextView repairShopPrice;
    @InjectView(R.id.repairShopNoDeductiblesLayout)
    LinearLayout repairShopNoDeductiblesLayout;
    @InjectView(R.id.repairShopNoDeductiblesPrice)
    TextView repairShopNoDeductiblesPrice;
    @InjectView(R.id.totalNoDeductiblesPrice)
    TextView totalNoDeductiblesPrice;
    @InjectView(R.id.compulsoryTrafficPrice)
    TextView compulsoryTrafficPrice;
    @InjectView(R.id.vehicleAndVesselTaxPrice)
    TextView vehicleAndVesselTaxPrice;
    @InjectView(R.id.totalInsurancePrice)
    TextView totalInsurancePrice;
    @InjectView(R.id.backToHomeBtn)
    Button backToHomeBtn;
    @InjectView(R.id.commercialInsuranceOrderId)
    TextView commercialInsuranceOrderId;
    @InjectView(R.id.compulsoryTrafficOrderId)
    TextView compulsoryTrafficOrderId;
    @InjectView(R.id.expressId)
    TextView expressId;

    /**
     * Starts empty, but initData overwrites it with the Intent extra. The value is sent unchanged
     * as the request's only parameter.
     */
    private String orderId = "";
    /**
     * Replaced by each successful response and then passed to setData; it stays null until the
     * first success.
     */
    MyQuotationDetailBean detailData;

    /**
     * Filled from the bean's drivingInsurance getters. Unlike most covers, this group has no
     * no-deductible row.
     */
    @InjectView(R.id.driivingInsuranceLayout)
    LinearLayout driivingInsuranceLayout;
    @InjectView(R.id.driivingInsuranceName)
    TextView driivingInsuranceName;
    @InjectView(R.id.driivingInsurancePrice)
    TextView driivingInsurancePrice;

    /**
     * Filled in getOrderDetailData from the top-level holiday fields of the response rather than
     * from detailData.
     */
    @InjectView(R.id.threeResponsibilitiesLayout)
    LinearLayout threeResponsibilitiesLayout;
    @InjectView(R.id.threeResponsibilitiesPrice)
    TextView threeResponsibilitiesPrice;
    @InjectView(R.id.threeResponsibilitiesNoDeductiblesLayout)
    LinearLayout threeResponsibilitiesNoDeductiblesLayout;
    @InjectView(R.id.threeResponsibilitiesNoDeductiblesPrice)
    TextView threeResponsibilitiesNoDeductiblesPrice;
    @InjectView(R.id.threeResponsibilitiesName)
    TextView threeResponsibilitiesName;

    @Override
    protected int getContentView() {
        // Every @InjectView id declared above has to be present in this layout.
        return R.layout.my_policy_detail_layout;
    }

    @Override
    protected void initView() {
        setTitle("保单详情");
    }

    @Override
    protected void initListener() {
        // Passing this compiles only because the activity is a View.OnClickListener. Both calls
        // dereference injected fields, so injection must already have happened.
        commercialShowLayout.setOnClickListener(this);
        backToHomeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler sees every click first; the switch below only adds this screen's two
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commercialShowLayout:
                // Only VISIBLE counts as shown. A list that is INVISIBLE or GONE becomes VISIBLE
                // on the next tap, and a VISIBLE one becomes GONE, which also frees its space.
                if (commercialInsuranceList.getVisibility() == View.VISIBLE) {
                    commercialInsuranceList.setVisibility(View.GONE);
                } else {
                    commercialInsuranceList.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.backToHomeBtn:
                // Closes this screen without starting any other.
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        orderId = getIntent().getStringExtra("orderId");
        // true is forwarded as the show argument to ApiHelper.post. Retries reuse whatever flag
        // the first call had.
        getOrderDetailData(true);
    }

    /**
      * 获取保单详情数据
      */
    private void getOrderDetailData(final boolean show) {

        ApiParams params = new ApiParams();
        params.put("orderId", orderId);
        // The outcome arrives in receive. The class's simple name is passed along with the
        // request.
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/insurance/insurancebuydetail", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Called before branching, so the progress indicator is dismissed on success and
                // on failure alike.
                dismissProgress();
                if (result.isSuccess()) {
                    // The whole response is parsed as a generic object. The cover details sit
                    // inside it under insuranceResultDetail, are read back as JSON text, and are
                    // parsed a second time into MyQuotationDetailBean.
                    JSONObject realData = JSON.parseObject(result.getAllResult());
                    detailData = JSON.parseObject(realData.getString("insuranceResultDetail"), MyQuotationDetailBean.class);
                    // getDoubleValue yields 0 for a missing key, so a response without holiday
                    // takes the else branch. Example: holiday 500000 gives the title text ending
                    // (保额500000.0), because a double is concatenated with its .0. At 10000000,
                    // Java prints 1.0E7.
                    if (realData.getDoubleValue("holiday") > 0) {
                        threeResponsibilitiesLayout.setVisibility(View.VISIBLE);
                        threeResponsibilitiesNoDeductiblesLayout.setVisibility(View.VISIBLE);
                    	threeResponsibilitiesName.setText("三责险附加法定节假日限额翻倍险(保额" + realData.getDoubleValue("holiday") + ")");
                        threeResponsibilitiesPrice.setText("¥" + realData.getDoubleValue("holidayAmount"));
                        // The no-deductible row's final visibility is decided here: it is kept,
                        // with its price, only when holidayFranchiseAmount is above 0.
                        if (realData.getDoubleValue("holidayFranchiseAmount") > 0) {
                            threeResponsibilitiesNoDeductiblesLayout.setVisibility(View.VISIBLE);
                            threeResponsibilitiesNoDeductiblesPrice.setText("¥" + realData.getDoubleValue("holidayFranchiseAmount"));
                        } else {
                            threeResponsibilitiesNoDeductiblesLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Both rider rows are hidden when holiday is 0, negative or missing.
                        threeResponsibilitiesLayout.setVisibility(View.GONE);
                        threeResponsibilitiesNoDeductiblesLayout.setVisibility(View.GONE);
                    }
                    // Runs after the rider rows are set. setData never touches the
                    // threeResponsibilities views, so the two steps cannot override each other.
                    setData(detailData);
                } else {
                    // The user sees the failure message before the result code goes to the base
                    // error handling.
                    result.toast(ctx);
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            // A retry calls this method again with the same show flag, so it
                            // repeats the full request, parsing and view update.
                            getOrderDetailData(show);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fixed texts are written first. Then each optional cover row is shown only when its gating
     * value is above 0 and hidden otherwise, so a reload with different data corrects visibility
     * in both directions. Amounts are joined to labels by string concatenation, so numbers appear
     * in Java's default text form.
     */
    private void setData(MyQuotationDetailBean detailData) {
        cardNumber.setText(detailData.getPlateNumber());
        recognizeePerson.setText("被保人：" + detailData.getOwner());
        commercialInsuranceDate.setText("商业险日期：" + detailData.getCommercialStartTime() + " 至 " + detailData.getCommercialEndTime());
        compulsoryTrafficDate.setText("交强险日期：" + detailData.getForceStartTime() + " 至 " + detailData.getForceEndTime());
        // The null-and-empty check stops concatenation from printing the word null. Example: a
        // null policy code renders 商业险保单号： with nothing after it.
        commercialInsuranceOrderId.setText("商业险保单号：" + (detailData.getPolicycode() != null && !detailData.getPolicycode().equals("") ? detailData.getPolicycode() : ""));
        compulsoryTrafficOrderId.setText("交强险保单号：" + (detailData.getStrongPolicyCode() != null && !detailData.getStrongPolicyCode().equals("") ? detailData.getStrongPolicyCode() : ""));
        expressId.setText("快递保单号：" + (detailData.getCourierNumber() != null && !detailData.getCourierNumber().equals("") ? detailData.getCourierNumber() : ""));

        // These are made visible on every load, whether or not a code was present.
        commercialInsuranceOrderId.setVisibility(View.VISIBLE);
        compulsoryTrafficOrderId.setVisibility(View.VISIBLE);
        expressId.setVisibility(View.VISIBLE);
        // These four totals are always written, with no amount test.
        commercialInsurancePrice.setText("¥" + detailData.getBusinessAmount());
        compulsoryTrafficPrice.setText("¥" + detailData.getForceAmount());
        vehicleAndVesselTaxPrice.setText("¥" + detailData.getVehicleAndVesselTax());
        totalInsurancePrice.setText("¥" + detailData.getAmount());
        //第三者责任险
        if (detailData.getThirdPart() > 0) {
            // The row appears only when the insured amount getThirdPart is above 0, and the
            // premium comes from a separate getter. The no-deductible sub-row has its own test
            // below. Example: a thirdPart of 0 hides the row whatever thirdPartAmount holds.
            thirdPartLayout.setVisibility(View.VISIBLE);
            thirdPartName.setText("商业第三责任险(保额" + detailData.getThirdPart() + ")");
            thirdPartPrice.setText("¥" + detailData.getThirdPartAmount());
            if (detailData.getThirdPartFranchiseAmount() > 0) {
                thirdPartNoDeductiblesLayout.setVisibility(View.VISIBLE);
                thirdPartNoDeductiblesPrice.setText("¥" + detailData.getThirdPartFranchiseAmount());
            } else {
                thirdPartNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            thirdPartLayout.setVisibility(View.GONE);
        }
        //机动车损失险
        if (detailData.getMotorLoss() > 0) {
            // Same pattern as the third-party row: gated on the insured amount motorLoss, with the
            // premium taken from motorLossAmount.
            motorLossLayout.setVisibility(View.VISIBLE);
            motorLossName.setText("机动车损失险(保额" + detailData.getMotorLoss() + ")");
            motorLossPrice.setText("¥" + detailData.getMotorLossAmount());
            if (detailData.getMotorLossFranchiseAmount() > 0) {
                motorLossNoDeductiblesLayout.setVisibility(View.VISIBLE);
                motorLossNoDeductiblesPrice.setText("¥" + detailData.getMotorLossFranchiseAmount());
            } else {
                motorLossNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            motorLossLayout.setVisibility(View.GONE);
        }
        //司机责任险
        if (detailData.getDriverSeat() > 0) {
            // Gated on driverSeat. Its no-deductible sub-row appears only when
            // driverSeatFranchiseAmount is above 0.
            driverSeatLayout.setVisibility(View.VISIBLE);
            driverSeatName.setText("司机座位责任险(保额" + detailData.getDriverSeat() + ")");
            driverSeatPrice.setText("¥" + detailData.getDriverSeatAmount());
            if (detailData.getDriverSeatFranchiseAmount() > 0) {
                driverSeatNoDeductiblesLayout.setVisibility(View.VISIBLE);
                driverSeatNoDeductiblesPrice.setText("¥" + detailData.getDriverSeatFranchiseAmount());
            } else {
                driverSeatNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            driverSeatLayout.setVisibility(View.GONE);
        }

        //乘客座位责任险
        if (detailData.getPassengerSeat() > 0) {
            passengerSeatLayout.setVisibility(View.VISIBLE);
            passengerSeatName.setText("乘客座位责任险(保额" + detailData.getPassengerSeat() + ")");
            passengerSeatPrice.setText("¥" + detailData.getPassengerSeatAmount());
            // This test reads getPassengerFranchiseAmount, whose name lacks Seat, unlike the other
            // passenger getters.
            if (detailData.getPassengerFranchiseAmount() > 0) {
                passengerSeatNoDeductiblesLayout.setVisibility(View.VISIBLE);
                passengerSeatNoDeductiblesPrice.setText("¥" + detailData.getPassengerFranchiseAmount());
            } else {
                passengerSeatNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            passengerSeatLayout.setVisibility(View.GONE);
        }

        //盗抢险
        if (detailData.getTheftAmount() > 0) {
            // Gated on getTheftAmount. The no-deductible sub-row follows the same above-zero rule
            // as the other covers.
            theftLayout.setVisibility(View.VISIBLE);
            theftName.setText("盗抢险(保额" + detailData.getTheftAmount() + ")");
            theftPrice.setText("¥" + detailData.getTheftAmount());
            if (detailData.getTheftFranchiseAmount() > 0) {
                theftNoDeductiblesLayout.setVisibility(View.VISIBLE);
                theftNoDeductiblesPrice.setText("¥" + detailData.getTheftFranchiseAmount());
            } else {
                theftNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            theftLayout.setVisibility(View.GONE);
        }

        //自燃
        if (detailData.getBurnAmount() > 0) {
            // The burn row and its sub-row follow the same gating as theft, using the burn
            // getters.
            burnLayout.setVisibility(View.VISIBLE);
            burnName.setText("自燃损失险(保额" + detailData.getBurnAmount() + ")");
            burnPrice.setText("¥" + detailData.getBurnAmount());
            if (detailData.getBurnFranchiseAmount() > 0) {
                burnNoDeductiblesLayout.setVisibility(View.VISIBLE);
                burnNoDeductiblesPrice.setText("¥" + detailData.getBurnFranchiseAmount());
            } else {
                burnNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            burnLayout.setVisibility(View.GONE);
        }

        //车身划痕
        if (detailData.getCarBodyAmount() > 0) {
            // The car body row is shown when getCarBodyAmount is above 0. Its no-deductible
            // sub-row depends separately on getCarBodyFranchiseAmount.
            carBodyLayout.setVisibility(View.VISIBLE);
            carBodyName.setText("车身划痕险(保额" + detailData.getCarBodyAmount() + ")");
            carBodyPrice.setText("¥" + detailData.getCarBodyAmount());
            if (detailData.getCarBodyFranchiseAmount() > 0) {
                carBodyNoDeductiblesLayout.setVisibility(View.VISIBLE);
                carBodyNoDeductiblesPrice.setText("¥" + detailData.getCarBodyFranchiseAmount());
            } else {
                carBodyNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            carBodyLayout.setVisibility(View.GONE);
        }

        //玻璃
        if (detailData.getGlassAmount() > 0) {
            // Glass shows its row but always hides its no-deductible sub-row and never sets that
            // price.
            glassLayout.setVisibility(View.VISIBLE);
            glassName.setText("玻璃单独破损险(保额" + detailData.getGlassAmount() + ")");
            glassPrice.setText("¥" + detailData.getGlassAmount());
            glassNoDeductiblesLayout.setVisibility(View.GONE);
        } else {
            glassLayout.setVisibility(View.GONE);
        }

        //发动机涉水
        if (detailData.getWaterAmount() > 0) {
            // The water row follows the same two-level gating, using getWaterAmount and
            // getWaterFranchiseAmount.
            waterLayout.setVisibility(View.VISIBLE);
            waterName.setText("发动机涉水险(保额" + detailData.getWaterAmount() + ")");
            waterPrice.setText("¥" + detailData.getWaterAmount());
            if (detailData.getWaterFranchiseAmount() > 0) {
                waterNoDeductiblesLayout.setVisibility(View.VISIBLE);
                waterNoDeductiblesPrice.setText("¥" + detailData.getWaterFranchiseAmount());
            } else {
                waterNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            waterLayout.setVisibility(View.GONE);
        }

        if (detailData.getDrivingInsuranceAmount() > 0) {
            // Gated on the premium getDrivingInsuranceAmount, while the title shows
            // getDrivingInsurance. A zero premium hides the row even if a cover amount exists.
            driivingInsuranceLayout.setVisibility(View.VISIBLE);
            driivingInsuranceName.setText("驾意险(保额" + detailData.getDrivingInsurance() + ")");
            driivingInsurancePrice.setText("¥" + detailData.getDrivingInsuranceAmount());
        } else {
            driivingInsuranceLayout.setVisibility(View.GONE);
        }

        if (detailData.getRepairShopAmount() > 0) {
            // Repair shop is the last gated cover; its no-deductible sub-row depends on
            // getRepairShopFranchiseAmount.
            repairShopLayout.setVisibility(View.VISIBLE);
            repairShopName.setText("指定专修厂险(保额" + detailData.getRepairShopAmount() + ")");
            repairShopPrice.setText("¥" + detailData.getRepairShopAmount());
            if (detailData.getRepairShopFranchiseAmount() > 0) {
                repairShopNoDeductiblesLayout.setVisibility(View.VISIBLE);
                repairShopNoDeductiblesPrice.setText("¥" + detailData.getRepairShopFranchiseAmount());
            } else {
                repairShopNoDeductiblesLayout.setVisibility(View.GONE);
            }
        } else {
            repairShopLayout.setVisibility(View.GONE);
        }

        // Always written, even when every cover row above is hidden.
        totalNoDeductiblesPrice.setText("¥" + detailData.getFranchiseAmountTotal());
        // Universal Image Loader loads the image into the view asynchronously, so the picture can
        // appear after the texts are already shown.
        ImageLoader.getInstance().displayImage(detailData.getInsuranceImg(), insuranceCompanyImg);
    }
}
