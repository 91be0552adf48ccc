/*
 * Requests the insurance companies for the province chosen on the previous screen and lets the
 * user pick one. Picking a company enables the next button. The button opens
 * XiaoJiaInsuranceInputActivity with the insurance type and the chosen company's id and name.
 * initData fills insuranceType and cityName from the intent before the request is sent, because
 * the request reads cityName. The click listeners share selectCompanyId and selectCompanyName: a
 * row click writes them and the button reads them.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.XiaoJiaInsuranceCompanyAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.XiaoJiaInsuranceCompanyBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

public class ApplyForSelectInsuranceCompanyActivity extends BaseActivity {
    ListView companyList;
    Button nextStepBtn;
	private XiaoJiaInsuranceCompanyAdapter adapter;
	private int insuranceType=-1;
	private String  cityName="";
	/**
	 * Empty until a row is clicked, then set from that row's id and company name together with
	 * selectCompanyName.
	 */
	private  String selectCompanyId="";
	private String selectCompanyName="";

	@Override
	protected void initView() {

		setTitle("申请报价");
	}

	@Override
	protected void initListener() {
		nextStepBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the type and the company id and name are forwarded; cityName is not passed
				// on from this screen.
				Intent intent = new Intent(ctx,XiaoJiaInsuranceInputActivity.class);
				intent.putExtra("insuranceType",insuranceType);
				intent.putExtra("selectCompanyId",selectCompanyId);
				intent.putExtra("selectCompanyName",selectCompanyName);
				startActivity(intent);
			}
		});

		companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clearing every flag before setting the clicked row keeps a single selected
				// company.
				for (int i=0;i<adapter.getList().size();i++){
					adapter.getList().get(i).setSelect(false);
				}
				nextStepBtn.setEnabled(true);
				selectCompanyId=adapter.getList().get(position).getId();
				selectCompanyName=adapter.getList().get(position).getInsuranceCompany();
				adapter.getList().get(position).setSelect(true);
				// Redraws the rows so the new selection mark appears.
				adapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	protected int getContentView() {

		return R.layout.apply_for_select_insurance_company_layout;
	}

	@Override
	protected void initData() {

		// Falls back to 1 when the launching intent carries no insuranceType.
		insuranceType = getIntent().getIntExtra("insuranceType", 1);
		cityName = getIntent().getStringExtra("cityName");
		getCompanyData();

	}

	private void getCompanyData(){
		ApiParams params=new ApiParams();
		// The province name picked on the city screen is sent to the server as provinceName.
		params.put("provinceName",cityName);
		ApiHelper.post(ctx,getClass().getSimpleName(),params,"/insurance/insuranceCompanyList",true,new ApiCallBack() {
			@Override
			public void receive(Result result) {
				// Progress is dismissed whatever the outcome.
				dismissProgress();
				if(result.isSuccess()){
					com.alibaba.fastjson.JSONObject res = JSON.parseObject(result.getAllResult());
					List<XiaoJiaInsuranceCompanyBean> list = JSON.parseArray(res.getString("companyList"),XiaoJiaInsuranceCompanyBean.class);
					// Creates and attaches the adapter only on the first successful reply, so
					// later replies refill the same one.
					if(adapter==null){
						adapter = new XiaoJiaInsuranceCompanyAdapter(ctx);
						companyList.setAdapter(adapter);
					}
					// A missing or empty companyList keeps whatever rows the adapter already has.
					if(list!=null&&list.size()>0){
						adapter.setList(list);
					}
				}else{
					result.toast(ctx);
				}

			}
		});
	}
}
