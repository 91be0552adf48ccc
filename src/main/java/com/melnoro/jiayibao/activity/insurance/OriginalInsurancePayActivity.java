/*
 * Runs the payment step for an insurance quote. It loads the quote, the user's balance and points,
 * and the coupon list from the server, then lets the user stack a coupon, a balance deduction and
 * a points deduction before paying. initData fills detailData, userData and ticketListData;
 * onClick and the coupon listener then recompute the three deduction fields and totalPayPrice, and
 * toggle which other discounts stay enabled. The buy button posts those deductions, and the reply
 * leads either to a pay-password screen or to a WeChat pay request, whose result comes back
 * through the registered broadcast receiver. Every handler that reads detailData or userData
 * assumes the first fetch has succeeded.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.MyPayPassInputPasswordActivity;
import com.melnoro.jiayibao.activity.me.ValidateXiaoJiaInsurancePayPasswordActivity;
import com.melnoro.jiayibao.activity.order.OrderPayResultActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.MyQuotationDetailBean;
import com.melnoro.jiayibao.bean.OrderPayCouponBean;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.bean.WxPayBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.PayOrderCouponSelectListener;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.OrderPaySelectCouponDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 报价支付界面
 */

public class OriginalInsurancePayActivity extends BaseActivity {

	/**
	 * Request code for the pay-password screen; onActivityResult matches it to recognise a
	 * completed payment.
	 */
	private static final int ORDER_PAY_CODE = 120;

	/**
	 * Created in initView; weixinPay registers the app id from the server reply and then sends the
	 * request through this handle.
	 */
	private IWXAPI msgApi;
	private PayReq req;

	@InjectView(R.id.HighRiskVehicleTaxPrice)
	TextView HighRiskVehicleTaxPrice;
	@InjectView(R.id.commercialPrice)
	TextView commercialPrice;
	@InjectView(R.id.totalInsurancePrice)
	TextView totalInsurancePrice;
	@InjectView(R.id.discountLayout)
	LinearLayout discountLayout;
	@InjectView(R.id.remindCheck)
	CheckBox remindCheck;
	@InjectView(R.id.remindTotalPrice)
	TextView remindTotalPrice;
	@InjectView(R.id.jiaCoinCheck)
	CheckBox jiaCoinCheck;
	@InjectView(R.id.jiaCoinTotalPrice)
	TextView jiaCoinTotalPrice;
	@InjectView(R.id.buyBtn)
	Button buyBtn;
	@InjectView(R.id.couponName)
	TextView couponName;
	@InjectView(R.id.remindText)
	TextView remindText;
	@InjectView(R.id.jiaCoinText)
	TextView jiaCoinText;
	@InjectView(R.id.insuranceCompanyName)
	TextView insuranceCompanyName;
	@InjectView(R.id.remindLayout)
	RelativeLayout remindLayout;
	@InjectView(R.id.jiaCoinLayout)
	RelativeLayout jiaCoinLayout;

	/**
	 * Amount left to pay. Every handler recomputes it from detailData's amount minus whichever
	 * deduction fields apply.
	 */
	private double totalPayPrice;

	private MyQuotationDetailBean detailData;
	private List<OrderPayCouponBean> ticketListData;
	private UserInfoBean userData;
	/**
	 * resultId and orderId are overwritten from the intent in initData and become null if an extra
	 * is absent; both are sent with each server call.
	 */
	private String resultId = "";
	private String orderId = "";
	private int type = -1;
	/**
	 * Coupon chosen in the dialog, or null. When it is set, userApplyPay sends its id together
	 * with couponDeductibleAmount.
	 */
	private OrderPayCouponBean selectCoupon;
	private PayOrderCouponSelectListener mListener;
	private OrderPaySelectCouponDialog couponDialog;

	// 优惠额
	private double couponDeductibleAmount = 0;
	// 余额抵扣
	private double remindDeductibleAmount = 0;
	// 积分抵扣
	private int jiaCoinDeductibleAmount = 0;

	/**
	 * initView registers the receiver and onDestroy unregisters it, so the two must stay paired:
	 * unregistering a receiver that was never registered throws.
	 */
	@Override
	protected void initView() {
		setTitle("报价支付");
		initWechat();// 初始化微信
		initWxPayListener();// 注册微信支付结果广播
	}

	/**
	 * 初始化微信API
	 */
	private void initWechat() {
		msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
	}

	private void initWxPayListener() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.melnoro.jiayibao.payresult");
		// RECEIVER_NOT_EXPORTED stops other apps from delivering to this receiver, so the
		// pay-result broadcast must come from within this app.
		ContextCompat.registerReceiver(ctx, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.melnoro.jiayibao.payresult")) {
				Bundle bundle = intent.getExtras();
				// A missing "type" extra reads as 0 from getInt and so also opens the result
				// screen with payType 1; any other code opens it with payType 0.
				int code = bundle.getInt("type");
				if (code == 0) {
					startActivity(new Intent(ctx, OrderPayResultActivity.class).putExtra("payType", 1));
				} else {
					startActivity(new Intent(ctx, OrderPayResultActivity.class).putExtra("payType", 0));
				}
			}
		}
	};

	public void destroyBroadcastReceiver() {
		ctx.unregisterReceiver(receiver);
	}

	@Override
	protected void initListener() {
		discountLayout.setOnClickListener(this);
		// Stores the choice (null clears it), shows the coupon's name and price or the default
		// prompt, then hands off to setPayWay to recompute totals and checkbox states.
		mListener = new PayOrderCouponSelectListener() {
			@Override
			public void onChlidClick(OrderPayCouponBean bean) {
				selectCoupon = bean;
				couponName.setText(bean != null ? bean.getName() + "¥" + bean.getPrice() : "选择抵扣券");
				setPayWay(bean);
			}
		};
		remindCheck.setOnClickListener(this);
		jiaCoinCheck.setOnClickListener(this);
		buyBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.discountLayout:
				couponDialog.show();
				break;
			case R.id.remindCheck:
				// Starts from the amount minus the other two deductions, so the balance can cover
				// at most what remains. Example: amount 1000, coupon 100 and points 50 give 850; a
				// balance of 900 covers all 850, while a balance of 300 covers 300 and leaves 550.
				totalPayPrice = detailData.getAmount() - couponDeductibleAmount -
						jiaCoinDeductibleAmount;
				if (remindCheck.isChecked()) {
					// When the balance covers everything, the unchecked points box is disabled,
					// and the coupon row stops being clickable if no coupon is selected.
					if (userData.getRemainTotal() >= totalPayPrice) {
						remindDeductibleAmount = totalPayPrice;
						if (!remindCheck.isChecked()) {
							remindCheck.setEnabled(false);
						}
						if (!jiaCoinCheck.isChecked()) {
							jiaCoinCheck.setEnabled(false);
						}
						if (selectCoupon == null) {
							discountLayout.setClickable(false);
						}
					} else {
						remindDeductibleAmount = userData.getRemainTotal();
						// With a partial balance, points are disabled when less than 1 of the
						// total remains. Otherwise points are enabled when the business amount
						// minus all deductions exceeds 1, and a points box that is already checked
						// stays enabled.
						if (detailData.getAmount() - couponDeductibleAmount - remindDeductibleAmount -
								jiaCoinDeductibleAmount < 1) {
							jiaCoinCheck.setEnabled(false);
						} else if (detailData.getBusinessAmount() - couponDeductibleAmount -
								jiaCoinDeductibleAmount - remindDeductibleAmount > 1) {
							jiaCoinCheck.setEnabled(true);
						} else {
							if (!jiaCoinCheck.isChecked()) {
								jiaCoinCheck.setEnabled(false);
							}
						}
						remindCheck.setEnabled(true);
						discountLayout.setClickable(true);
					}
					totalPayPrice = detailData.getAmount() - couponDeductibleAmount -
							remindDeductibleAmount -
							jiaCoinDeductibleAmount;
					remindText.setText("抵扣（¥" + MyTools.getDoubleTwoCode(remindDeductibleAmount) + "）");
					buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
				} else {
					// Unchecking drops the balance deduction; totalPayPrice was already computed
					// above without it, so the label shown is correct.
					remindDeductibleAmount = 0;
					remindText.setText("");
					buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " " +
							"确认支付");
					remindCheck.setEnabled(true);
					if (detailData.getBusinessAmount() - couponDeductibleAmount -
							jiaCoinDeductibleAmount - remindDeductibleAmount > 1) {
						jiaCoinCheck.setEnabled(true);
					} else {
						if (!jiaCoinCheck.isChecked()) {
							jiaCoinCheck.setEnabled(false);
						}
					}
					discountLayout.setClickable(true);
				}
				break;
			case R.id.jiaCoinCheck:
				// Points are capped by the business amount left after coupon and balance, not by
				// the full amount. Example: business 600, coupon 100, balance 0; a 1000-point
				// total is cut to floor(500) = 500, while 300 points are used in full.
				totalPayPrice = detailData.getAmount() - couponDeductibleAmount -
						remindDeductibleAmount;
				if (jiaCoinCheck.isChecked()) {
					if (userData.getScoreTotal() > detailData.getBusinessAmount() -
							couponDeductibleAmount - remindDeductibleAmount) {
						jiaCoinDeductibleAmount = (int) Math.floor(detailData.getBusinessAmount() - couponDeductibleAmount -
								remindDeductibleAmount);
						// The balance box stays enabled only while the total after coupon and
						// balance still exceeds the points deduction.
						if (totalPayPrice > jiaCoinDeductibleAmount) {
							remindCheck.setEnabled(true);
						} else {
							if (!remindCheck.isChecked()) {
								remindCheck.setEnabled(false);
							}
						}
						if (!jiaCoinCheck.isChecked()) {
							jiaCoinCheck.setEnabled(false);
						}
						if (selectCoupon == null) {
							discountLayout.setClickable(false);
						}
					} else {
						// The score is at or below the cap, so all points are used and every
						// discount stays available.
						jiaCoinDeductibleAmount = userData.getScoreTotal();
						remindCheck.setEnabled(true);
						jiaCoinCheck.setEnabled(true);
						discountLayout.setClickable(true);
					}
					totalPayPrice = detailData.getAmount() - couponDeductibleAmount -
							remindDeductibleAmount -
							jiaCoinDeductibleAmount;
					jiaCoinText.setText("抵扣（¥" + MyTools.getDoubleTwoCode(jiaCoinDeductibleAmount) + "）");
					buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
				} else {
					// Unchecking drops the points deduction; the total computed at the top of this
					// case already leaves it out.
					jiaCoinDeductibleAmount = 0;
					jiaCoinText.setText("");
					buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " " +
							"确认支付");
					remindCheck.setEnabled(true);
					jiaCoinCheck.setEnabled(true);
					discountLayout.setClickable(true);
				}
				break;
			case R.id.buyBtn:
				userApplyPay(true);
				break;
		}
	}

	@Override
	protected void initData() {
		// An absent "type" extra leaves type at -1. The first fetch passes true so that a progress
		// dialog is shown.
		resultId = getIntent().getStringExtra("resultId");
		orderId = getIntent().getStringExtra("orderId");
		type = getIntent().getIntExtra("type", -1);
		getApplyPayInfo(true);
	}

	/**
	 * 优惠券变化
	 *
	 * @param bean 选中的优惠券，取消选择时为 null
	 */
	private void setPayWay(OrderPayCouponBean bean) {
		// Starts from the amount minus balance and points. A coupon at or above the business
		// amount left after those is capped to that remainder, never below 0. Example: business
		// 600, balance 200, points 0; a coupon priced 500 is capped at 400, while a coupon priced
		// 300 is used in full.
		totalPayPrice = detailData.getAmount() - remindDeductibleAmount -
				jiaCoinDeductibleAmount;
		if (bean != null) {
			if (bean.getPrice() >= detailData.getBusinessAmount() -
					remindDeductibleAmount - jiaCoinDeductibleAmount) {
				couponDeductibleAmount = Math.max(0, detailData.getBusinessAmount() - remindDeductibleAmount -
						jiaCoinDeductibleAmount);
				// The balance box stays enabled only while the total before the coupon still
				// exceeds the coupon deduction; a box that is already checked is left enabled.
				if (totalPayPrice > couponDeductibleAmount) {
					remindCheck.setEnabled(true);
				} else {
					if (!remindCheck.isChecked()) {
						remindCheck.setEnabled(false);
					}
				}
				if (totalPayPrice > couponDeductibleAmount) {
					if (detailData.getBusinessAmount() - couponDeductibleAmount -
							jiaCoinDeductibleAmount - remindDeductibleAmount > 1) {
						jiaCoinCheck.setEnabled(true);
					} else {
						if (!jiaCoinCheck.isChecked()) {
							jiaCoinCheck.setEnabled(false);
						}
					}
				} else {
					if (!jiaCoinCheck.isChecked()) {
						jiaCoinCheck.setEnabled(false);
					}
				}
				discountLayout.setClickable(true);
			} else {
				couponDeductibleAmount = bean.getPrice();
				remindCheck.setEnabled(true);
				if (detailData.getBusinessAmount() - couponDeductibleAmount -
						jiaCoinDeductibleAmount - remindDeductibleAmount > 1) {
					jiaCoinCheck.setEnabled(true);
				} else {
					if (!jiaCoinCheck.isChecked()) {
						jiaCoinCheck.setEnabled(false);
					}
				}
				discountLayout.setClickable(true);
			}
			totalPayPrice = detailData.getAmount() - couponDeductibleAmount -
					remindDeductibleAmount -
					jiaCoinDeductibleAmount;
			buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
		} else {
			// Clearing the coupon needs no recompute: totalPayPrice from the first line already
			// leaves the coupon out.
			couponDeductibleAmount = 0;
			buyBtn.setText("合计¥" + MyTools.getDoubleTwoCode(totalPayPrice) + " 确认支付");
			remindCheck.setEnabled(true);
			if (detailData.getBusinessAmount() - couponDeductibleAmount -
					jiaCoinDeductibleAmount - remindDeductibleAmount > 1) {
				jiaCoinCheck.setEnabled(true);
			} else {
				if (!jiaCoinCheck.isChecked()) {
					jiaCoinCheck.setEnabled(false);
				}
			}
			discountLayout.setClickable(true);
		}
	}

	/**
	 * The reply holds result, uservo and ticketList as JSON strings, parsed into the quote, the
	 * user and the coupon list. On failure, ErrorHappen gets a retry callback that repeats this
	 * call with the same dialog flag.
	 */
	private void getApplyPayInfo(boolean isShowDialog) {
		ApiParams request = new ApiParams();
		request.put("resultId", resultId);
		request.put("orderId", orderId);
		request.put("type", type);
		ApiHelper.post(ctx, getClass().getSimpleName(), request, "/insurance/insurancebuy",
				isShowDialog, new ApiCallBack() {
					@Override
					public void receive(Result result) {
						dismissProgress();
						if (result.isSuccess()) {
							JSONObject data = JSON.parseObject(result.getAllResult());
							detailData = JSON.parseObject(data.getString("result"), MyQuotationDetailBean.class);
							userData = JSON.parseObject(data.getString("uservo"), UserInfoBean.class);
							ticketListData = JSON.parseArray(data.getString("ticketList"), OrderPayCouponBean.class);
							// This line shows getForceAmount plus getVehicleAndVesselTax as one
							// sum; the business amount has its own line, and amount is the total
							// shown on the button.
							HighRiskVehicleTaxPrice.setText("¥" + (detailData.getForceAmount() + detailData.getVehicleAndVesselTax()));
							commercialPrice.setText("¥" + detailData.getBusinessAmount());
							totalInsurancePrice.setText("¥" + detailData.getAmount());
							remindTotalPrice.setText("¥" + userData.getRemainTotal());
							jiaCoinTotalPrice.setText(userData.getScoreTotal() + "");
							buyBtn.setText("合计¥" + detailData.getAmount() + " 确认支付");
							// Before any deduction is chosen, the payable amount is the full quote
							// amount.
							totalPayPrice = detailData.getAmount();
							if (userData.getRemainTotal() > 0) {
								remindLayout.setVisibility(View.VISIBLE);
							} else {
								remindLayout.setVisibility(View.GONE);
							}
							if (userData.getScoreTotal() > 0) {
								jiaCoinLayout.setVisibility(View.VISIBLE);
								if (userData.getScoreFreeze() != null) {
									// A score-freeze value of "1" locks the points box: it is
									// greyed out, disabled and not clickable, so no handler can
									// set a points deduction.
									if (userData.getScoreFreeze().equals("1")) {
										jiaCoinCheck.setButtonDrawable(R.mipmap.jiacoin_lock_check_icon);
										jiaCoinCheck.setEnabled(false);
										jiaCoinCheck.setClickable(false);
										jiaCoinCheck.setTextColor(ctx.getResources().getColor(R.color.color_gray));
										jiaCoinText.setTextColor(ctx.getResources().getColor(R.color.color_gray));
										jiaCoinText.setText("(已冻结)");
										jiaCoinTotalPrice.setTextColor(ctx.getResources().getColor(R.color.color_gray));
									}
								}
							} else {
								jiaCoinLayout.setVisibility(View.GONE);
							}
							// 优惠券
							if (ticketListData.size() > 0) {
								discountLayout.setVisibility(View.VISIBLE);
								if (couponDialog == null) {
									couponDialog = new OrderPaySelectCouponDialog(ctx);
									couponDialog.setData(ticketListData);
									couponDialog.setDialogListener(mListener);
								}
							} else {
								discountLayout.setVisibility(View.GONE);
							}
						} else {
							result.toast(ctx);
							ErrorHappen(result.getCode(), new DataErrorCallBack() {
								@Override
								public void onRetry() {
									getApplyPayInfo(isShowDialog);
								}
							});
						}
					}
				});
	}

	/**
	 * 支付接口
	 */
	private void userApplyPay(boolean isShowDialog) {
		// Sends the full amount, the balance and points deductions, and payMoney = amount − coupon
		// − points − balance. The ticket fields are added only when a coupon is selected.
		ApiParams request = new ApiParams();
		request.put("quoteResultId", resultId);
		request.put("id", orderId);
		request.put("amount", detailData.getAmount());
		request.put("remainTotal", remindDeductibleAmount);
		request.put("deductionScore", jiaCoinDeductibleAmount);
		request.put("insuranceScore", "0");
		request.put("payMoney", detailData.getAmount() - couponDeductibleAmount -
				jiaCoinDeductibleAmount -
				remindDeductibleAmount);
		request.put("carId", UserUtil.getCarId(ctx));
		if (selectCoupon != null) {
			request.put("ticketId", selectCoupon.getId());
			request.put("ticketMoney", couponDeductibleAmount);
		}
		request.put("obdmoney", detailData.getObdmoney());
		ApiHelper.post(ctx, getClass().getSimpleName(), request, "/insurance/wxpay",
				isShowDialog, new ApiCallBack() {
					@Override
					public void receive(Result result) {
						dismissProgress();
						if (result.isSuccess()) {
							// A reply containing orderId goes to the pay-password screen. Any
							// other successful reply is parsed as WeChat pay parameters.
							if (JSON.parseObject(result.getAllResult()).containsKey("orderId")) {
								// 无需微信支付
								validatePayPassword();
							} else {
								// 调起微信支付
								WxPayBean data = JSON.parseObject(result.getAllResult(), WxPayBean
										.class);
								weixinPay(data);
							}
						} else {
							// Result code 3 opens the pay-password entry screen with type 1
							// instead of showing the error toast.
							if (result.getResultCode() == 3) {
								startActivity(new Intent(ctx, MyPayPassInputPasswordActivity.class).putExtra("type", 1));
							} else {
								result.toast(ctx);
							}
						}
					}
				});
	}

	/**
	 * 调起微信支付
	 */
	public void weixinPay(WxPayBean bean) {
		// Each field is copied from the server's signed prepay reply, and packageValue is the
		// fixed value that WeChat app pay expects. Nothing here waits for the outcome; the
		// receiver reacts to the pay-result broadcast.
		req = new PayReq();
		req.appId = bean.getAppid();
		req.partnerId = bean.getPartnerid();
		req.prepayId = bean.getPrepayid();
		req.packageValue = "Sign=WXPay";
		req.nonceStr = bean.getNoncestr();
		req.timeStamp = bean.getTimestamp();
		req.sign = bean.getSign();
		MLog.e("pay_weixin", "=====调起微信支付=====");
		msgApi.registerApp(bean.getAppid());
		MLog.e("pay_weixin", "=====发送=====");
		msgApi.sendReq(req);
	}

	/**
	 * 跳转至支付密码验证界面 type 0 正常支付密码验证
	 */
	private void validatePayPassword() {
		Intent intent = new Intent(ctx, ValidateXiaoJiaInsurancePayPasswordActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("type", 0);
		// ORDER_PAY_CODE lets onActivityResult tell this screen's result apart from others.
		startActivityForResult(intent, ORDER_PAY_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the password screen counts as paid. It opens the policy list,
		// clearing the activities above any existing instance and reusing it if it is on top, then
		// closes this screen.
		if (requestCode == ORDER_PAY_CODE && resultCode == RESULT_OK) {
			Intent intent = new Intent(ctx, MyPolicyListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			MyToast("支付完成");
			finish();
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.original_insurance_pay_layout;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that initView registered; it must run exactly once for each
		// registration.
		destroyBroadcastReceiver();
	}
}
