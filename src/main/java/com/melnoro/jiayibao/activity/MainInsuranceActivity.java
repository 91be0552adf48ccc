/*
 * Runs the insurance home screen, which has four entry sections. Layout id, view setup and
 * listener setup are supplied through the base class's hook methods. onClick sends each tap
 * through the same gates: a logged-out user goes to login, a failed user-status check stops
 * silently, and the two insurance-application entries also need a usable car record or else show a
 * dialog asking for a driving licence upload.
 */
package com.melnoro.jiayibao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.insurance.ApplyForSelectCityActivity;
import com.melnoro.jiayibao.activity.insurance.MyPolicyListActivity;
import com.melnoro.jiayibao.activity.insurance.MyQuotationListActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.DefaultDialog;

import java.util.ArrayList;
import java.util.List;

//保险
public class MainInsuranceActivity extends BaseActivity {

	public static final String MainInsuranceCacheData = "MainInsuranceCacheData";

	private List<String> images = new ArrayList<>();

	/**
	 * These fields are filled by the matching view injector in this package, so they are left
	 * package-private and must keep names and types in step with it.
	 */
	LinearLayout myPolicyLayout;
	LinearLayout xiaojiaInsuranceLayout;
	RelativeLayout originalInsuranceLayout;
	RelativeLayout myQuotationLayout;

	@Override
	protected int getContentView() {
		return R.layout.main_insurance_layout;
	}

	@Override
	protected void initView() {
		HideTitleBar();
		setSwipeBackEnable(false);

		// The dialog is built once here and reused by onClick. It must exist before any click
		// reaches the insurance branches, or dialog.show() would fail on a null field.
		dialog = new DefaultDialog(ctx);
		dialog.setDescription("请先上传行驶证");
		dialog.setBtnCancle("取消");
		dialog.setBtnOk("上传");
		dialog.setDialogListener(new DialogSelectListener() {
			@Override
			public void onChlidViewClick(View view) {
				switch (view.getId()) {
					// Only the upload button acts. Any other child view, such as cancel, falls
					// through and does nothing here.
					case R.id.btn_ok:
						startActivity(new Intent(ctx, UploadNewDriverLicenseActivity.class));


						break;
				}
			}
		});

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		// Registers this activity as the one click handler for all four sections, so onClick tells
		// them apart by view id.
		xiaojiaInsuranceLayout.setOnClickListener(this);
		myPolicyLayout.setOnClickListener(this);
		originalInsuranceLayout.setOnClickListener(this);
		myQuotationLayout.setOnClickListener(this);
	}

	private DefaultDialog dialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.myPolicyLayout: //我的保单
			{

				// Returning here keeps an unauthenticated user from reaching the status check or
				// the target screen.
				if (!UserUtil.isLogin(ctx)) {
					startActivity(new Intent(ctx, LoginActivity.class));
					return;
				}

				// 检查用户状态，不通过不跳转
				if (!MyTools.checkUserStatus(ctx)) {
					return;
				}

				startActivity(new Intent(ctx, MyPolicyListActivity.class));

			}
			break;
			case R.id.myQuotationLayout: //我的报价单
			{
				if (!UserUtil.isLogin(ctx)) {
					startActivity(new Intent(ctx, LoginActivity.class));
					return;
				}

				// 检查用户状态，不通过不跳转
				if (!MyTools.checkUserStatus(ctx)) {
					return;
				}

				startActivity(new Intent(ctx, MyQuotationListActivity.class));
			}
			break;
			case R.id.originalInsuranceLayout: //原车保险
			{

				if (!UserUtil.isLogin(ctx)) {
					startActivity(new Intent(ctx, LoginActivity.class));
					return;
				}

				MLog.e("sdvs", "=========" + UserUtil.getCarId(ctx));

				// 检查用户状态，不通过不跳转
				if (!MyTools.checkUserStatus(ctx)) {
					return;
				}
				// The condition works out to a non-empty car id together with car status 1. For
				// example, id "" shows the dialog, and a set id with status 0 also shows the
				// dialog.
				if (!UserUtil.getCarId(ctx).equals("") && (UserUtil.getCarId(ctx).equals("") || UserUtil.getCarStatus(ctx) == 1)) {
					// insuranceType 0 marks the original-car entry. The same screen gets 1 from
					// the other insurance section.
					startActivity(new Intent(ctx, ApplyForSelectCityActivity.class).putExtra("insuranceType", 0));
				} else {
					dialog.show();
				}
			}
			break;
			case R.id.xiaojiaInsuranceLayout: //小家保险
			{

				if (!UserUtil.isLogin(ctx)) {
					startActivity(new Intent(ctx, LoginActivity.class));
					return;
				}

				// 检查用户状态，不通过不跳转
				if (!MyTools.checkUserStatus(ctx)) {
					return;
				}

				if (!UserUtil.getCarId(ctx).equals("") && (UserUtil.getCarId(ctx).equals("") || UserUtil.getCarStatus(ctx) == 1)) {
					startActivity(new Intent(ctx, ApplyForSelectCityActivity.class).putExtra("insuranceType", 1));
				} else {
					dialog.show();
				}
			}
			break;

		}
	}


	/**
	 * Posts empty parameters to /userapp/detail and dismisses progress on reply. On success it
	 * parses the full result as JSON but does not keep the parsed object. On failure it shows the
	 * result's toast.
	 */
	private void getUserInsuranceData(){
		ApiParams param = new ApiParams();
		ApiHelper.post(ctx, getClass().getSimpleName(), param, "/userapp/detail", false, new ApiCallBack() {
			@Override
			public void receive(Result result) {
				dismissProgress();
				if (result.isSuccess()) {
					JSON.parseObject(result.getAllResult());
				} else {

					result.toast(ctx);
				}
			}
		});
	}

}
