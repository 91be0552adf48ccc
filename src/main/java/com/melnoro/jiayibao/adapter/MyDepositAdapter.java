/*
 * Lists deposits and lets the user ask for a refund. Each MyDepositBean row shows name, period and
 * amount, and its status sets the refund button's text, enabled state and background. Tapping the
 * enabled button opens a DefaultDialog, and confirming calls clickReturnDeposit. That method posts
 * the order id and amount and, on success, marks the row as status 1 locally, so the next bind
 * shows it as in progress.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.MyDepositBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.MyToast;

/**
 * 我的押金-adapter
 */
public class MyDepositAdapter extends BaseRecycleAdapter<MyDepositBean> {

	public MyDepositAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(mInflater.inflate(R.layout.my_deposit_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holderPar, final int position) {
		ViewHolder holder = (ViewHolder) holderPar;
		final MyDepositBean bean = this.getList().get(position);
		holder.returnName.setText(bean.getName());
		// A create time A and end time B show "A-B", and a money value of "200" shows "200元".
		holder.returnTime.setText(bean.getCreateTime() + "-" + bean.getEndTime());
		holder.returnPrice.setText(bean.getMoney() + "元");

		/**
		 * 退还状态
		 */
		switch (bean.getStatus()) {
			case 0:
				holder.returnBtn.setText("点击退还");
				holder.returnBtn.setEnabled(true);
				holder.returnBtn.setBackgroundResource(R.drawable.return_blue_corner_shape);
				break;
			case 1:
				holder.returnBtn.setText("退还中");
				holder.returnBtn.setEnabled(false);
				holder.returnBtn.setBackgroundResource(R.drawable.return_yellow_corner_shape);
				break;
			case 2:
				holder.returnBtn.setText("已拒绝");
				holder.returnBtn.setEnabled(false);
				holder.returnBtn.setBackgroundResource(R.drawable.return_red_corner_shape);
				break;
			case 3:
				holder.returnBtn.setText("退还成功");
				holder.returnBtn.setEnabled(false);
				holder.returnBtn.setBackgroundResource(R.drawable.return_orange_corner_shape);
				break;
		}
		/**
		 * 点击退还
		 */
		holder.returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is built per click; whatever child is clicked closes it first, and
				// only btn_ok goes on to send the refund request.
				DefaultDialog dialog = new DefaultDialog(ctx);
				dialog.setDescription("退还押金？");
				dialog.setBtnCancle("取消");
				dialog.setBtnOk("确定");
				dialog.setDialogListener(new DialogSelectListener() {
					@Override
					public void onChlidViewClick(View view) {
						if (dialog.isShowing())
							dialog.dismiss();
						switch (view.getId()) {
							case R.id.btn_ok:
								// The order id and the bean's money string are sent unchanged,
								// along with the row position used to update the local list.
								clickReturnDeposit(bean.getOrderId(), position, bean.getMoney());
								break;
						}
					}
				});
				dialog.show();
			}
		});
	}

	/**
	 * 点击退还按钮
	 *
	 * @param orderId
	 */
	private void clickReturnDeposit(String orderId, final int position, String money) {
		ApiParams paramsP = new ApiParams();
		paramsP.put("orderId", orderId);
		paramsP.put("money", money);
		// The class's simple name goes along as the request tag, and the server path is
		// /wallet/applybackdeposit.
		ApiHelper.post(ctx, this.getClass().getSimpleName(), paramsP, "/wallet/applybackdeposit", true, new ApiCallBack() {
			@Override
			public void receive(Result result) {
				if (result.isSuccess()) {
					MyToast.show(ctx, "已申请退还押金").show();
					// Setting status 1 locally and calling notifyDataSetChanged rebinds the row as
					// "退还中", disabled and yellow, without reloading the list from the server.
					getList().get(position).setStatus(1);
					notifyDataSetChanged();
				} else {
					// On failure the result is shown as a toast and the row keeps its current
					// status.
					result.toast(ctx);
				}
			}
		});
	}

	/**
	 * Caches the row's four TextViews once per holder; returnBtn is a TextView used as the refund
	 * button.
	 */
	private class ViewHolder extends RecyclerView.ViewHolder {
		private TextView returnName;
		private TextView returnPrice;
		private TextView returnTime;
		private TextView returnBtn;

		public ViewHolder(View v) {
			super(v);
			returnName = (TextView) v.findViewById(R.id.returnName);
			returnPrice = (TextView) v.findViewById(R.id.returnPrice);
			returnTime = (TextView) v.findViewById(R.id.returnTime);
			returnBtn = (TextView) v.findViewById(R.id.returnBtn);
		}
	}

}
