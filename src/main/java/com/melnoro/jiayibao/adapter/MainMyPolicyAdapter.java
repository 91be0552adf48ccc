/*
 * Fills each row of a policy list from a MyPolicyListBean. onCreateViewHolder inflates
 * main_my_policy_list_item and keeps its views in the inner ViewHolder. onBindViewHolder copies
 * the bean at that position, taken from the list held by BaseRecycleAdapter, into those views. The
 * bean's numeric status then picks the row background colour, and for status 4 it also rewrites
 * the company line to add the instalment count.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.MyPolicyListBean;

/**
 * 保险列表-adapter
 */
public class MainMyPolicyAdapter extends BaseRecycleAdapter<MyPolicyListBean> {

	public MainMyPolicyAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(mInflater.inflate(R.layout.main_my_policy_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holderPar, int position) {
		super.onBindViewHolder(holderPar, position);
		ViewHolder holder = (ViewHolder) holderPar;
		// The bean is read from the adapter's list by adapter position, so the list must hold at
		// least position + 1 items whenever RecyclerView binds this row.
		MyPolicyListBean bean = this.getList().get(position);
		holder.insuranceCompanyName.setText(bean.getInsuranceCompany());
		holder.insuranceDate.setText(bean.getCreateTime());
		holder.insuranceCarNumber.setText(bean.getPlateNumber());
		// The amount is shown as is after a yuan sign, so an amount of 3500 shows "¥3500".
		holder.insurancePrice.setText("¥" + bean.getAmount());
		// Both coverage periods join start and end with " 至 ", so start A and end B show "A 至 B".
		holder.insuranceToDate.setText(bean.getForceStartTime() + " 至 " + bean.getForceEndTime());
		holder.commercialToDate.setText(bean.getCommercialStartTime() + " 至 " + bean.getCommercialEndTime());
		holder.insuranceStatus.setText(bean.getStatusName());
		// Statuses 1, 2 and 4 get color_blue_03, and statuses 3 and 6 get color_gray; any other
		// status value sets no background in this method.
		switch (bean.getStatus()) {
			case 1:
				holder.insuranceBgLayout.setBackgroundResource(R.color.color_blue_03);
				break;
			case 2:
				holder.insuranceBgLayout.setBackgroundResource(R.color.color_blue_03);
				break;
			case 3:
				holder.insuranceBgLayout.setBackgroundResource(R.color.color_gray);
				break;
			case 4:
				holder.insuranceBgLayout.setBackgroundResource(R.color.color_blue_03);
				// This must run after the company name is set above, because it overwrites that
				// text: company X with stage 12 shows "X（12月分期）".
				holder.insuranceCompanyName.setText(bean.getInsuranceCompany() + "（" + bean.getStage() + "月分期）");
				break;
			case 6:
				holder.insuranceBgLayout.setBackgroundResource(R.color.color_gray);
				break;
		}
	}

	/**
	 * Looks up the row's eight views once when the holder is created, so each bind only sets text
	 * and backgrounds.
	 */
	private class ViewHolder extends RecyclerView.ViewHolder {
		private TextView insuranceCompanyName;
		private TextView insuranceDate;
		private TextView insuranceCarNumber;
		private TextView insuranceToDate;
		private TextView insurancePrice;
		private LinearLayout insuranceBgLayout;
		private TextView insuranceStatus;
		private TextView commercialToDate;

		public ViewHolder(View v) {
			super(v);
			insuranceCompanyName = (TextView) v.findViewById(R.id.insuranceCompanyName);
			insuranceDate = (TextView) v.findViewById(R.id.insuranceDate);
			insuranceCarNumber = (TextView) v.findViewById(R.id.insuranceCarNumber);
			insuranceToDate = (TextView) v.findViewById(R.id.insuranceToDate);
			insurancePrice = (TextView) v.findViewById(R.id.insurancePrice);
			insuranceBgLayout = (LinearLayout) v.findViewById(R.id.insuranceBgLayout);
			insuranceStatus = (TextView) v.findViewById(R.id.insuranceStatus);
			commercialToDate = (TextView) v.findViewById(R.id.commercialToDate);
		}
	}

}
