/*
 * Shows each saved quotation as a list row. onCreateViewHolder inflates main_my_quotation_item
 * into a ViewHolder that keeps its three views. onBindViewHolder writes the bean's total premium,
 * creation time and company image into those views.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.MyQuotationBean;
import com.melnoro.jiayibao.util.MyTools;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MainMyQuotationAdapter extends BaseRecycleAdapter<MyQuotationBean> {

	public MainMyQuotationAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(mInflater.inflate(R.layout.main_my_quotation_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holderPar, int position) {
		super.onBindViewHolder(holderPar, position);
		ViewHolder holder = (ViewHolder) holderPar;
		MyQuotationBean bean = this.getList().get(position);
		// The amount goes through MyTools.getDoubleTwoCode before the "保费总额: ¥" prefix is added in
		// front of it.
		holder.insuranceTotalPrice.setText("保费总额: ¥" + MyTools.getDoubleTwoCode(bean.getAmount()));
		holder.insuranceDate.setText(bean.getCreateTime());
		// Universal Image Loader fetches the image off the main thread and then sets it on the
		// ImageView, so the picture can appear after the row text is already drawn.
		ImageLoader.getInstance().displayImage(bean.getInsuranceImg(), holder.insuranceCompanyImg);
	}

	/**
	 * Finds the row's two text views and the image view once per holder, so binding does no view
	 * lookups.
	 */
	private class ViewHolder extends RecyclerView.ViewHolder {
		private TextView insuranceTotalPrice;
		private TextView insuranceDate;
		private ImageView insuranceCompanyImg;

		public ViewHolder(View v) {
			super(v);
			insuranceDate = (TextView) v.findViewById(R.id.insuranceDate);
			insuranceTotalPrice = (TextView) v.findViewById(R.id.insuranceTotalPrice);
			insuranceCompanyImg = (ImageView) v.findViewById(R.id.insuranceCompanyImg);
		}
	}

}
