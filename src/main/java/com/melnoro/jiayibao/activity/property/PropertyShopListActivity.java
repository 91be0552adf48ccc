/*
 * Shows a list of nearby service sellers and returns the one the user taps to the caller. On each
 * start it checks GPS and fine-location permission and either shows a dialog leading to system
 * settings or asks Tencent location for a fix. The first good fix sets lat, lng and areaId, and
 * then loads page 1. Refresh, load-more and search all go through getShopListData, which sends the
 * shared query fields and either replaces or appends adapter rows. initData first fills the list
 * from a cached first-page response, so rows can show before a location arrives.
 */
package com.melnoro.jiayibao.activity.property;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.PropertyShopListAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.MainHomeNearbyShopBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.dialog.CustomLoadingDialog;
import com.malinskiy.superrecyclerview.ItemClickSupport;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.Serializable;
import java.util.List;

/**
 * 代服务-代服务商家列表
 */
public class PropertyShopListActivity extends BaseRecycleListActivity implements TencentLocationListener {
	/**
	 * 打开GPS设置
	 */
	private static final int OPEN_GPS_LOCATION_CODE = 1203;
	/**
	 * 打开定位权限设置
	 */
	private static final int OPEN_PERMISSION_LOCATION_CODE = 1204;
	/**
	 * Set again in every onStart and read by checkLocation after a settings screen returns.
	 */
	private LocationManager lm;
	private PropertyShopListAdapter adapter;
	//定位提示框
	private CustomLoadingDialog loadDialog;
	/**
	 * Obtained once in initView; onStart and checkLocation register this activity with it, and
	 * onStop unregisters it.
	 */
	private TencentLocationManager mLocationManager;
	//提示没有打开GPS的对话框
	private DefaultDialog openGpsDialog;
	//提示没有打开定位权限的对话框
	private DefaultDialog openLocationPermissionDialog;

	/**
	 * Cache key for the raw JSON of the last non-empty first page; initData reads it back.
	 */
	public final String PorpertyShopListSellerCacheData = "PorpertyShopListSellerCacheData";
	/**
	 * pageNum is the next page to ask for: refresh and search reset it to 1, load-more increments
	 * it, and each request copies it.
	 */
	private int pageSize = 20;
	private int pageNum = 1;

	/**
	 * Query fields sent with every request; initData replaces the first three with intent extras,
	 * which become null when absent, while lat, lng and areaId stay 0.0 and empty until a fix
	 * arrives.
	 */
	private String sellerName = "";
	private String category = "";
	private String ticketId = "";
	private double lat = 0.0;
	private double lng = 0.0;
	private String areaId = "";


	/**
	 * Filled by the generated injector from these ids.
	 */
	@InjectView(R.id.searchContent)
	EditText searchContent;

	@InjectView(R.id.searchBtn)
	TextView searchBtn;

	@Override
	protected void initView() {
		super.initView();
		hideToolbarLine();
		setTitle("代服务商家");

		mLocationManager = TencentLocationManager.getInstance(this);


	}

	/**
	 * Runs on every start, so coming back to the screen checks GPS and permission again and may
	 * ask for a new fix. GPS is checked first: with GPS off, the permission is not looked at. Each
	 * dialog is built once and reused.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		//开启定位
		lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// Without fine-location permission, no location request is made; the dialog offers the
			// app's details settings screen instead.
			if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				//提示开启定位权限
				if (openLocationPermissionDialog == null) {
					openLocationPermissionDialog = new DefaultDialog(ctx);
					openLocationPermissionDialog.setDescription("开启定位权限？");
					openLocationPermissionDialog.setBtnCancle("取消");
					openLocationPermissionDialog.setBtnOk("开启");
					openLocationPermissionDialog.setDialogListener(new DialogSelectListener() {

						@Override
						public void onChlidViewClick(View view) {
							if (openLocationPermissionDialog.isShowing()) {
								openLocationPermissionDialog.dismiss();
							}
							if (view.getId() == R.id.btn_ok) {
								Intent lIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								// The package name is fixed here; the result comes back through
								// onActivityResult.
								lIntent.setData(Uri.parse("package:" + "com.melnoro.jiayibao"));
								startActivityForResult(lIntent, OPEN_PERMISSION_LOCATION_CODE);
							}

						}
					});
				}
				openLocationPermissionDialog.show();
			} else {
				try {
					// The loading dialog stays up until onLocationChanged or checkLocation closes
					// it; any error while showing it is ignored.
					if (loadDialog == null) {
						loadDialog = new CustomLoadingDialog(ctx, "定位中...");

					}
					if (!loadDialog.isShowing()) {
						loadDialog.show();
					}
				} catch (Exception e) {
				}
				//开始注册腾讯地图的定位服务
				final TencentLocationRequest request = TencentLocationRequest.create()
						.setRequestLevel(4)
						.setAllowDirection(true);

				// Callbacks arrive on the main looper, so onLocationChanged can touch views and
				// the adapter directly. No interval is set here, but updates are removed after the
				// first good fix.
				mLocationManager.requestLocationUpdates(request, this, getMainLooper());
			}
		} else {
			//GPS未开启-提醒开启
			if (openGpsDialog == null) {
				openGpsDialog = new DefaultDialog(ctx);
				openGpsDialog.setDescription("开启GPS定位服务？");
				openGpsDialog.setBtnCancle("取消");
				openGpsDialog.setBtnOk("开启");
				openGpsDialog.setDialogListener(new DialogSelectListener() {

					@Override
					public void onChlidViewClick(View view) {
						if (openGpsDialog.isShowing()) {
							openGpsDialog.dismiss();
						}
						if (view.getId() == R.id.btn_ok) {
							Intent intent = new Intent();
							// Opens the system location settings; the result leads to
							// checkLocation.
							intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
							startActivityForResult(intent, OPEN_GPS_LOCATION_CODE);
						}
					}
				});
			}
			openGpsDialog.show();
		}
	}

	/**
	 * Matches the request made in onStart, so no updates arrive while the screen is stopped.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(this);
		}
	}

	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(ctx);
	}

	/**
	 * Pull-to-refresh reloads page 1 without a progress dialog; the reply then clears the old
	 * rows.
	 */
	@Override
	public void onRefresh() {
		pageNum = 1;
		getShopListData(false);
	}


	/**
	 * The page number goes up before the call; for example, after pages 1 and 2 this asks for page
	 * 3.
	 */
	@Override
	public void onLoadMoreItems() {
		pageNum = pageNum + 1;
		getShopListData(false);

	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void initListener() {
		mRecycler.setRefreshListener(this);
		mRecycler.setPageSize(pageSize);
		mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recycler, int newState) {
				// State 0 means scrolling stopped: the adapter is told so and redraws every row;
				// any other state marks it as scrolling.
				if (newState == 0) {
					//滑动停止，刷新一遍
					adapter.setScrolling(false);
					adapter.notifyDataSetChanged();
				} else {
					adapter.setScrolling(true);
				}
				super.onScrollStateChanged(recycler, newState);
			}
		});

		mRecycler.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
				// The position indexes the adapter's list directly, and the screen closes as soon
				// as the result is set.
				Intent intent = new Intent();
				intent.putExtra("selectedCompany", (Serializable) adapter.getList().get(position));
				// The chosen item goes back to the caller under "selectedCompany", so it must be
				// Serializable.
				setResult(RESULT_OK, intent);
				finish();
			}
		});


		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Search takes the current text as sellerName, starts again at page 1 and asks for
				// the progress dialog.
				sellerName = searchContent.getEditableText().toString();
				pageNum = 1;
				getShopListData(true);
			}
		});

		searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the keyboard search action starts a search; returning true consumes it, and
				// other actions fall through.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					sellerName = searchContent.getEditableText().toString();
					pageNum = 1;
					getShopListData(true);
					return true;
				}
				return false;
			}
		});

	}

	@Override
	protected void initData() {
		// Intent extras set the query before the cached page is shown.
		sellerName = getIntent().getStringExtra("sellerName");
		category = getIntent().getStringExtra("category");
		ticketId = getIntent().getStringExtra("ticketId");
		// The cache is parsed only when it holds something other than null, empty or "[]"; the
		// stored value is a whole response whose rows field holds the list.
		if (app.getCache().getAsString(PorpertyShopListSellerCacheData) != null && !app.getCache().getAsString(PorpertyShopListSellerCacheData).equals("[]") && !app.getCache().getAsString(PorpertyShopListSellerCacheData).equals("")) {
			JSONObject JsonObject = JSON.parseObject(app.getCache().getAsString(PorpertyShopListSellerCacheData));
			List<MainHomeNearbyShopBean> lists = JSON.parseArray(JsonObject.getString("rows"), MainHomeNearbyShopBean.class);
			// The adapter is created here or in the first reply, whichever comes first.
			if (adapter == null) {
				adapter = new PropertyShopListAdapter(ctx);
				mRecycler.setAdapter(adapter);
			}
			if (lists != null && lists.size() > 0) {
				adapter.addAll(lists);
			}
		}

	}

	/**
	 * isDialog decides whether ApiHelper shows a progress dialog; only search passes true.
	 * requestPage keeps the page this request asked for, so the reply handles that page even if
	 * pageNum changes before it arrives.
	 */
	private void getShopListData(final boolean isDialog) {
		final int requestPage = pageNum;
		ApiParams params = new ApiParams();
		params.put("pageIndex", requestPage);
		params.put("pageSize", pageSize);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("areaId", areaId);
		params.put("sellerName", sellerName);
		params.put("category", category);
		params.put("ticketId", ticketId);
		ApiHelper.post(ctx, this.getClass().getSimpleName(),
				params,
				"/seller/nearbyPropertyList",
				isDialog, new ApiCallBack() {
					@Override
					public void receive(Result result) {
						// Both the refresh and load-more indicators stop on success and on failure
						// alike.
						mRecycler.getSwipeToRefresh().setRefreshing(false);
						mRecycler.OnloadMoreComplete();
						if (result.isSuccess()) {
							dismissProgress();
							JSONObject JsonObject = null;//将字符串转化成json

							JsonObject = JSON.parseObject(result.getAllResult());

							List<MainHomeNearbyShopBean> lists = JSON.parseArray(JsonObject.getString("rows"), MainHomeNearbyShopBean.class);

							// Only a non-empty first page is cached, so an empty reply never
							// overwrites the stored list.
							if (requestPage == 1 && lists != null && lists.size() > 0) {
								app.getCache().put(PorpertyShopListSellerCacheData, result.getAllResult());
							}

							if (adapter == null) {
								adapter = new PropertyShopListAdapter(ctx);
								mRecycler.setAdapter(adapter);
							}

							// A page-1 reply replaces the rows and later pages append; for
							// example, a refresh after 40 rows clears them all and adds the new
							// 20.
							if (requestPage == 1 && adapter.getList() != null) {
								adapter.removeAll();
							}


							adapter.addAll(lists);
						} else {
							result.toast(ctx);
							// Retry calls the same method again with the same dialog setting; it
							// reads pageNum afresh rather than reusing requestPage.
							ErrorHappen(result.getCode(), new DataErrorCallBack() {
								@Override
								public void onRetry() {
									getShopListData(isDialog);
								}
							});
						}
					}
				});
	}

	/**
	 * Both settings screens lead to the same check; the result code is ignored, because only the
	 * current GPS and permission state matters.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case OPEN_GPS_LOCATION_CODE:
				checkLocation();
				break;
			case OPEN_PERMISSION_LOCATION_CODE:
				checkLocation();
				break;
		}
	}

	/**
	 * Repeats onStart's checks without dialogs. If GPS or the permission is still off, it only
	 * closes the loading dialog. Otherwise it asks for location with a 10*60*1000 ms, or
	 * ten-minute, interval.
	 */
	private void checkLocation() {
		if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				if (loadDialog != null && loadDialog.isShowing()) {
					loadDialog.dismiss();
				}
			} else {
				//开始注册腾讯地图的定位服务
				final TencentLocationRequest request = TencentLocationRequest.create()
						.setRequestLevel(4)
						.setInterval(10 * 60 * 1000)
						.setAllowDirection(true);
				mLocationManager.requestLocationUpdates(request, this, getMainLooper());
			}
		} else {
			if (loadDialog != null && loadDialog.isShowing()) {
				loadDialog.dismiss();
			}
		}
	}

	/**
	 * The loading dialog closes on any callback, whether the fix succeeded or failed.
	 */
	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int i, String msg) {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
		if (i == TencentLocation.ERROR_OK) {
			try {
				double lat = tencentLocation.getLatitude();
				double lng = tencentLocation.getLongitude();
				// Direction is only logged. Any exception in this block, such as a missing extra
				// or a short city code, ends in the failure toast with no reload.
				int direction = (int) tencentLocation.getExtra().getDouble("direction");
				MLog.e("纬度=" + lat + ",经度=" + lng + "方向=" + Integer.valueOf(direction));
				// Keeps the first four characters of the city code and appends "00"; for example,
				// 110105 becomes 110100. Since this comes before the field writes, a throw here
				// leaves the old location unchanged.
				this.areaId = tencentLocation.getCityCode().substring(0, 4) + "00";
				this.lat = lat;
				this.lng = lng;
				// Updates stop after the first good fix, so only one fix triggers this reload of
				// page 1.
				mLocationManager.removeUpdates(this);
				pageNum = 1;
				getShopListData(false);
			} catch (Exception e) {
				//定位失败
				MyToast("定位失败");
			}
		} else {
			//定位失败
			MyToast("定位失败");
		}


	}

	/**
	 * Status changes from the location service are ignored.
	 */
	@Override
	public void onStatusUpdate(String s, int i, String s1) {

	}

	/**
	 * The injector requires this layout to contain searchContent and searchBtn.
	 */
	@Override
	protected int getContentView() {
		return R.layout.property_shop_list_layout;
	}

	@Override
	protected boolean isSwipeToDismissEnabled() {
		return true;
	}



}
