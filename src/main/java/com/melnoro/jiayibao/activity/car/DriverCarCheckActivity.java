/*
 * Shows a car's diagnostic readings and fault list after a timed loading sequence. initData sets
 * up the reading list and its layout animation, then postHandler waits one second before
 * getCheckData posts to "/obd/standardapp". A successful reply stores the raw text in resultData,
 * hides the loading layer and starts the car image slide. When the slide ends, its listener hands
 * resultData to reSetData, which builds twenty labelled reading rows plus an optional fault list;
 * handler then pushes the rows into checkAdapter. onDestroy drops pending messages on both
 * handlers.
 */
package com.melnoro.jiayibao.activity.car;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.DriverCarInfoBreakAdapter;
import com.melnoro.jiayibao.adapter.DriverCarInfoCheckAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.DriverCarBreakDownBean;
import com.melnoro.jiayibao.bean.DriverCarCheckBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.view.BreatheView;
import com.melnoro.jiayibao.view.NonScrollListView;
import com.qiu.niorgai.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class DriverCarCheckActivity extends BaseActivity{
	ImageView backTobtn;
	LinearLayout breakDownLayout;
	NonScrollListView breakDownList;
	NonScrollListView checkResultList;
	ScrollView scrollView;
	View titleBarView;
	ImageView driversCarImg;
	RelativeLayout loadingLayout;
	BreatheView brvOne;
	BreatheView brvTwo;
	private DriverCarInfoCheckAdapter checkAdapter;
	/**
	 * Rows are only ever appended, twenty per reSetData call, and are shown only once handler
	 * runs.
	 */
	private List<DriverCarCheckBean> checkListData = new ArrayList<DriverCarCheckBean>();
	private boolean isShow = true;
	private DriverCarInfoBreakAdapter breakAdapter;
	List<DriverCarBreakDownBean> breakDownBeans;
	Animation leftRotateAnimation, horizontalAnimation;
	/**
	 * Raw response text, written in the request callback and read when the slide animation ends.
	 */
	private String resultData = "";
	private String carId = "";

	/**
	 * Both handlers are built with the no-argument constructor, so they run on the thread that
	 * creates the activity; this one publishes the finished reading rows to the list.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			checkAdapter.setList(checkListData);
		}
	};

	/**
	 * Fired once by initData after a one-second delay to start the network request.
	 */
	Handler postHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			getCheckData();
		}
	};

	@Override
	protected int getContentView() {
		return R.layout.driver_car_check_layout;
	}

	@Override
	protected void initView() {
		hideToolbarLine();
		HideTitleBar();
		// Translucent status bar only from API 21 up; below that the spacer still gets its height.
		if (Build.VERSION.SDK_INT >= 21) {
			StatusBarCompat.translucentStatusBar(DriverCarCheckActivity.this,
					true);
		}
		// Give the title bar spacer the height of the status bar
		int resId = getResources().getIdentifier("status_bar_height", "dimen",
				"android");
		// getIdentifier returns 0 when the resource is unknown; the spacer then keeps its layout
		// height.
		if (resId > 0) {
			// The cast assumes titleBarView sits inside a LinearLayout in the layout file.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBarView
					.getLayoutParams();
			layoutParams.height = getResources().getDimensionPixelSize(
					resId);
			titleBarView.setLayoutParams(layoutParams);
		}
		// Slides the car image right by MyTools.dipToPixels(170, ctx) over 1000 ms, once;
		// fillAfter keeps it at the end position.
		horizontalAnimation = new TranslateAnimation(0,
				MyTools.dipToPixels(170, ctx), 0, 0);
		horizontalAnimation.setFillAfter(true);
		horizontalAnimation.setDuration(1000);
		horizontalAnimation.setRepeatCount(0);
	}

	@Override
	protected void initListener() {
		backTobtn.setOnClickListener( this);
		// horizontalAnimation must already exist from initView, or this call throws.
		horizontalAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Parsing waits for the slide to finish, so the rows appear only after the
				// one-second animation.
				reSetData(resultData);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backTobtn:
			finish();
			break;
		}

	}

	@Override
	protected void initData() {
		// A missing or empty "carId" extra both yield "", which getCheckData treats as no car id.
		carId = getIntent().getStringExtra("carId") == null ? ""
				: getIntent().getStringExtra("carId").equals("") ? ""
						: getIntent().getStringExtra("carId");

		if (checkAdapter == null) {
			checkAdapter = new DriverCarInfoCheckAdapter(ctx);
			checkResultList.setAdapter(checkAdapter);
		}

		Animation item_animation_fall_down = AnimationUtils.loadAnimation(ctx,
				R.anim.item_animation_fall_down);
		LayoutAnimationController controller = new LayoutAnimationController(
				item_animation_fall_down);
		// The delay is a fraction of the item animation length: with 2, item n starts 2n lengths
		// after the list starts.
		controller.setDelay(2);
		checkResultList.setLayoutAnimation(controller);
		checkResultList.startLayoutAnimation();
		// The same controller is shared by both lists, so the fault list gets the identical
		// cascade.
		breakDownList.setLayoutAnimation(controller);
		breakDownList.startLayoutAnimation();
		// Defers the request by 1000 ms, which lets the fall-down animation and loading layer show
		// first.
		postHandler.sendEmptyMessageDelayed(1, 1000);
	}

	@Override
	protected void onDestroy() {
		// Removing pending messages keeps a delayed request or list update from touching views
		// after the activity is gone.
		postHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void getCheckData() {
		ApiParams param = new ApiParams();
		// Without a car id the request goes out with no "carId" parameter at all.
		if (!carId.equals("")) {
			param.put("carId", carId);
		}
		ApiHelper.post(ctx, getClass().getSimpleName(), param, "/obd/standardapp", false,
				new ApiCallBack() {
					@Override
					public void receive(Result result) {
						if (result.isSuccess()) {
							// resultData is set right after starting the slide; it is still ready
							// in time because the listener reads it only at the end, 1000 ms
							// later.
							driversCarImg.startAnimation(horizontalAnimation);
							loadingLayout.setVisibility(View.GONE);
							resultData = result.getAllResult();
						} else {
							// On failure the loading layer stays visible and nothing more is
							// requested.
							result.toast(ctx);
						}
					}
				});
	}

	/**
	 * 重新设置
	 * 
	 * @param data
	 */
	private void reSetData(String data) {
		// Expects a top-level object whose "obj" member holds the readings and whose "objtrouble"
		// member holds an array of faults; each is re-parsed from its string form.
		JSONObject json = JSON.parseObject(data);
		JSONObject obj = JSON.parseObject(json.getString("obj"));
		breakDownBeans = JSON.parseArray(json.getString("objtrouble"),
				DriverCarBreakDownBean.class);

		// Each row pairs a fixed display label with one field of obj; a missing field yields a
		// null description for that row.
		DriverCarCheckBean bean1 = new DriverCarCheckBean();
		bean1.setName("百公里油耗(L/100km)");
		bean1.setDesc(obj.getString("fuleConsumption"));
		checkListData.add(bean1);

		DriverCarCheckBean bean2 = new DriverCarCheckBean();
		bean2.setName("油耗量(L)");
		bean2.setDesc(obj.getString("totalFuelConsumption"));
		checkListData.add(bean2);

		DriverCarCheckBean bean3 = new DriverCarCheckBean();
		bean3.setName("行驶里程(km)");
		bean3.setDesc(obj.getString("distanceTotal"));
		checkListData.add(bean3);

		DriverCarCheckBean bean4 = new DriverCarCheckBean();
		bean4.setName("剩余油量(%)");
		bean4.setDesc(obj.getString("fuelPressure"));
		checkListData.add(bean4);

		DriverCarCheckBean bean5 = new DriverCarCheckBean();
		bean5.setName("电瓶电压(V)");
		bean5.setDesc(obj.getString("storageBatteryVoltage"));
		checkListData.add(bean5);

		DriverCarCheckBean bean6 = new DriverCarCheckBean();
		bean6.setName("当前车速(km/h)");
		bean6.setDesc(obj.getString("speed"));
		checkListData.add(bean6);

		DriverCarCheckBean bean7 = new DriverCarCheckBean();
		bean7.setName("发动机转速(Rpm)");
		bean7.setDesc(obj.getString("rotateSpeed"));
		checkListData.add(bean7);

		DriverCarCheckBean bean8 = new DriverCarCheckBean();
		bean8.setName("发动机运行时间(s)");
		bean8.setDesc(obj.getString("latestRunSeconds"));
		checkListData.add(bean8);

		DriverCarCheckBean bean9 = new DriverCarCheckBean();
		bean9.setName("发动机水温(℃)");
		bean9.setDesc(obj.getString("coolLiquidTemp"));
		checkListData.add(bean9);

		DriverCarCheckBean bean10 = new DriverCarCheckBean();
		bean10.setName("车外环境温度(℃)");
		bean10.setDesc(obj.getString("outsideAirTemp"));
		checkListData.add(bean10);

		DriverCarCheckBean bean11 = new DriverCarCheckBean();
		bean11.setName("车外大气压力(kPa)");
		bean11.setDesc(obj.getString("barometricPressure"));
		checkListData.add(bean11);

		DriverCarCheckBean bean12 = new DriverCarCheckBean();
		bean12.setName("进气压力(kPa)");
		bean12.setDesc(obj.getString("intakeManifoldPressure"));
		checkListData.add(bean12);

		DriverCarCheckBean bean13 = new DriverCarCheckBean();
		bean13.setName("进气温度(℃)");
		bean13.setDesc(obj.getString("engineInletportTemp"));
		checkListData.add(bean13);

		DriverCarCheckBean bean14 = new DriverCarCheckBean();
		bean14.setName("燃油压力(kPa)");
		bean14.setDesc(obj.getString("oilPressure"));
		checkListData.add(bean14);

		DriverCarCheckBean bean15 = new DriverCarCheckBean();
		bean15.setName("空气流量(g/s)");
		bean15.setDesc(obj.getString("airFlowRate"));
		checkListData.add(bean15);

		DriverCarCheckBean bean16 = new DriverCarCheckBean();
		bean16.setName("节气门位置(％)");
		bean16.setDesc(obj.getString("airThrottlePosition"));
		checkListData.add(bean16);

		DriverCarCheckBean bean17 = new DriverCarCheckBean();
		bean17.setName("油门踏板位置(％)");
		bean17.setDesc(obj.getString("gasPedalPosition"));
		checkListData.add(bean17);

		DriverCarCheckBean bean18 = new DriverCarCheckBean();
		bean18.setName("发动机负载(％)");
		bean18.setDesc(obj.getString("calcuLoad"));
		checkListData.add(bean18);

		DriverCarCheckBean bean19 = new DriverCarCheckBean();
		bean19.setName("长期燃油修正(％)");
		bean19.setDesc(obj.getString("longtermFuelTrim"));
		checkListData.add(bean19);

		DriverCarCheckBean bean20 = new DriverCarCheckBean();
		bean20.setName("点火提前(°)");
		bean20.setDesc(obj.getString("sparkAngle"));
		checkListData.add(bean20);

		// With faults, the fault section and both pulse views start and the readings appear after
		// 2000 ms; with none, the section is hidden and the readings post at once.
		if (breakDownBeans != null && breakDownBeans.size() > 0) {
			breakDownLayout.setVisibility(View.VISIBLE);
			if (breakAdapter == null) {
				breakAdapter = new DriverCarInfoBreakAdapter(ctx);
				breakDownList.setAdapter(breakAdapter);
			}
			breakAdapter.setList(breakDownBeans);
		
			brvOne.setInterval(2000)// 设置波纹间隔
					.setCoreRadius(10)// 设置核心半径
					.setDiffusMaxWidth(30)// 设置扩散宽度
					.setDiffusColor(Color.parseColor("#EE3E2F"))// 设置扩散线条色
					.setCoreColor(Color.parseColor("#EE3E2F"))// 设置核心色
					.onStart();
			brvTwo.setInterval(2000)// 设置波纹间隔
					.setCoreRadius(10)// 设置核心半径
					.setDiffusMaxWidth(30)// 设置扩散宽度
					.setDiffusColor(Color.parseColor("#EE3E2F"))// 设置扩散线条色
					.setCoreColor(Color.parseColor("#EE3E2F"))// 设置核心色
					.onStart();
			// Message 1 carries no data; handler only re-sets the adapter list.
			handler.sendEmptyMessageDelayed(1, 2000);
		} else {
			breakDownLayout.setVisibility(View.GONE);
			handler.sendEmptyMessage(1);
		}
	}
}
