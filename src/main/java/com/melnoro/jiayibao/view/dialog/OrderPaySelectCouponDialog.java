/*
 * Shows a non-cancelable bottom sheet listing coupons. A tapped coupon is reported to the
 * listener, and the cancel button reports null instead. setData and setDialogListener must both be
 * called before the dialog first shows. The list reaches the adapter only in initViews during
 * onCreate, and both click paths call the listener without a null check.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.OrderPaySelectCouponAdapter;
import com.melnoro.jiayibao.bean.OrderPayCouponBean;
import com.melnoro.jiayibao.listener.PayOrderCouponSelectListener;

import java.util.List;

public class OrderPaySelectCouponDialog extends Dialog implements View.OnClickListener{

	private Context mContext;
	private Window window = null;
	private TextView cancelBtn;

	private ListView couponList;
	private OrderPaySelectCouponAdapter adapter;
	private List<OrderPayCouponBean> data;

	//加入监听接口
	private PayOrderCouponSelectListener mListener;
	public OrderPaySelectCouponDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
	}

	public void setData(List<OrderPayCouponBean> list) {
		this.data = list;

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_coupon_list_layout);

		window = this.getWindow();
		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		wl.height = LayoutParams.WRAP_CONTENT;
		wl.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		window.setBackgroundDrawableResource(R.color.transparent);

		// Back and outside touches are ignored, so the list and the cancel button are the only
		// ways out, and both of them call the listener.
		setCanceledOnTouchOutside(false);
		setCancelable(false);

		initViews();
	}


	private void initViews() {
		couponList = (ListView)findViewById(R.id.couponList);
		cancelBtn = (TextView)findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(this);
		// The adapter is created once, and this is the only place it receives the list.
		if(adapter == null) {
			adapter = new OrderPaySelectCouponAdapter(mContext);
			couponList.setAdapter(adapter);
			adapter.setList(data);
		}

		couponList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The callback runs before cancel(). It receives the bean at the tapped row of the
				// list stored by setData.
				mListener.onChlidClick(data.get(position));
				cancel();
			}
		});
	}

	//上传监听接口
	public void setDialogListener(PayOrderCouponSelectListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Here the order is reversed: the dialog is cancelled first, then the listener gets null
		// to signal that no coupon was chosen.
		cancel();
		mListener.onChlidClick(null);
	}
}
