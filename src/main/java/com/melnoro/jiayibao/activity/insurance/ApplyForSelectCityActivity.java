/*
 * Fetches a province list from the server and lets the user pick one row, then opens the insurance
 * company screen with the insurance type and the chosen province name. initData reads the type
 * from the launching intent and starts the request. The reply callback creates the adapter and
 * fills it. The row click listener and the button listener share the cityName and insuranceType
 * fields: clicks write the selection, and the button reads it when building the next intent.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.ApplyForSelectCityAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.ApplyForSelectCityBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

public class ApplyForSelectCityActivity extends BaseActivity {
    ListView cityList;
    Button nextStepBtn;
	private ApplyForSelectCityAdapter adapter;
	/**
	 * Holds -1 only until initData runs, which replaces it with the intent's insuranceType, or 1
	 * when that extra is absent.
	 */
	private int				insuranceType	= -1;
	/**
	 * Stays empty until a row is clicked, then holds that row's province name, which the next
	 * screen receives as its cityName extra.
	 */
	private String cityName="";
	@Override
	protected void initView() {

		setTitle("申请报价");
	}

	@Override
	protected void initListener() {

		nextStepBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx,ApplyForSelectInsuranceCompanyActivity.class);
				intent.putExtra("insuranceType",insuranceType);
				intent.putExtra("cityName",cityName);
				startActivity(intent);

			}
		});

		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				nextStepBtn.setEnabled(true);
				// Every row is cleared before the clicked one is marked, so only one row is ever
				// selected; clicking row 2 after row 0 leaves only row 2 set.
				for (int i=0;i<adapter.getList().size();i++){
					adapter.getList().get(i).setSelect(false);
				}
				adapter.getList().get(position).setSelect(true);
				cityName=adapter.getList().get(position).getProvinceName();
				// Redraws the rows so the changed selection flags show on screen.
				adapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	protected void initData() {

		insuranceType = getIntent().getIntExtra("insuranceType", 1);
		getCityData();

	}

	private void getCityData(){
		ApiParams params=new ApiParams();
		ApiHelper.post(ctx,getClass().getSimpleName(),params,"/insurance/insuranceProvinceList",true,new ApiCallBack() {
			@Override
			public void receive(Result result) {
				// The progress indicator is dismissed on both success and failure.
				dismissProgress();
				if(result.isSuccess()){
					com.alibaba.fastjson.JSONObject res = JSON.parseObject(result.getAllResult());
					List<ApplyForSelectCityBean> list = JSON.parseArray(res.getString("provinceList"),ApplyForSelectCityBean.class);
					// The adapter is created and attached on the first successful reply only, and
					// any later reply reuses it.
					if(adapter==null){
						adapter = new ApplyForSelectCityAdapter(ctx);
						cityList.setAdapter(adapter);
					}
					// A missing or empty provinceList leaves the adapter's rows unchanged.
					if(list!=null&&list.size()>0){
						adapter.setList(list);
					}
				}else{
					// On failure the result shows its own toast and the list is left as it was.
					result.toast(ctx);
				}

			}
		});
	}

	@Override
	protected int getContentView() {
		return R.layout.apply_for_select_city_layout;
	}

}
