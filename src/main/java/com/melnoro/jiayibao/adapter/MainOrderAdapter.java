/*
 * Drives the order list: each MainMyOrderBean becomes a row with seller, status, booking time and
 * amount, one service block chosen by order type and a set of action buttons chosen by order
 * status. Row clicks open MyOrderDetailActivity, and the comment and pay buttons start their
 * activities with order ids as extras. The guide button reuses a single MapGuideDialog, and
 * cancelling is handed to the owning MainOrderActivity. Deleting is confirmed through a
 * DefaultDialog and then runs delOrderApi, which posts to the server and removes the row locally
 * on success.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.order.MainOrderActivity;
import com.melnoro.jiayibao.activity.order.MyOrderCommentActivity;
import com.melnoro.jiayibao.activity.order.MyOrderDetailActivity;
import com.melnoro.jiayibao.activity.order.OrderPayActivity;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.MainMyOrderBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.dialog.MapGuideDialog;

/**
 * 我的订单-adapter
 */
public class MainOrderAdapter extends BaseRecycleAdapter<MainMyOrderBean> {
	/**
	 * Owning screen, called by the cancel button without a null check, so it must be set before
	 * any row can be clicked.
	 */
	private MainOrderActivity activity;

	public MainOrderAdapter(Context context, MainOrderActivity activity) {
		super(context);
		this.activity = activity;
		// One dialog is created per adapter and shared by all rows; each guide click loads it with
		// that row's coordinates and name before showing it.
		mapGuideDialog = new MapGuideDialog(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(mInflater.inflate(R.layout.main_order_item, parent, false));
	}

	/**
	 * Declared here but assigned in the constructor, so it already exists before any row is bound.
	 */
	private MapGuideDialog mapGuideDialog;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holderPar, final int position) {
		super.onBindViewHolder(holderPar, position);
		ViewHolder holder = (ViewHolder) holderPar;
		// Final so the listeners below can capture it. Listeners are set again on every bind, so a
		// recycled holder's buttons act on the bean it currently shows.
		final MainMyOrderBean bean = this.getList().get(position);
		//店铺名字 --------------
		holder.shopName.setText(bean.getSellerName());
		//订单状态 --------------
		holder.orderStatus.setText(bean.getStatusName());
		//订单日期/费用 --------------
		holder.createOrderTime.setText("预约时间：" + bean.getCreateTime());
		// The amount is shown unformatted after a yuan sign, so an amount of 88 shows "¥88".
		holder.totalPrice.setText("¥" + bean.getAmount());

		/**
		 * 删除订单列表-点击
		 */
		holder.delOrderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new confirmation dialog is built on every click; its listener receives the
				// clicked child view, and only btn_ok leads to the delete request.
				DefaultDialog dialog = new DefaultDialog(ctx);
				dialog.setDescription("确定删除订单吗？");
				dialog.setBtnCancle("取消");
				dialog.setBtnOk("确定");
				dialog.setDialogListener(new DialogSelectListener() {
					@Override
					public void onChlidViewClick(View view) {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						// The dialog is dismissed before the id check, so any child click closes
						// it whether or not it starts deletion.
						switch (view.getId()) {
							case R.id.btn_ok:
								delOrderApi(bean.getId(), position);
								break;
							default:
								if (dialog.isShowing()) {
									dialog.dismiss();
								}
								break;
						}
					}
				});
				dialog.show();
			}
		});
		/**
		 * 取消订单列表-点击
		 */
		holder.cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No confirmation is shown here; the activity receives the order id and the row
				// position and performs the cancel.
				activity.cancelOrderApi(bean.getId(), position);
			}
		});
		/**
		 * 评论订单列表-点击
		 */
		holder.commentBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comment screen gets the order, seller and suite ids as extras under the keys
				// orderId, sellerId and suiteId.
				Intent inItent = new Intent(ctx, MyOrderCommentActivity.class);
				inItent.putExtra("orderId", bean.getId());
				inItent.putExtra("sellerId", bean.getSellerId());
				inItent.putExtra("suiteId", bean.getSuiteId());
				ctx.startActivity(inItent);
			}
		});
		/**
		 * 店铺导航列表-点击
		 */
		holder.shopGuideBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Longitude is passed before latitude, following setMapData's parameter order,
				// together with the seller name.
				mapGuideDialog.setMapData(bean.getLng(), bean.getLat(), bean.getSellerName());
				mapGuideDialog.show();
			}
		});
		/**
		 * 列表点击跳转详情-点击
		 */
		holder.allLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inItent = new Intent(ctx, MyOrderDetailActivity.class);
				// Besides the order id, the row position is passed so the detail screen can refer
				// back to this row.
				inItent.putExtra("orderId", getList().get(position).getId());
				inItent.putExtra("position", position);
				ctx.startActivity(inItent);
			}
		});
		/**
		 * 支付订单-点击
		 */
		holder.confirmPayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inItent = new Intent(ctx, OrderPayActivity.class);
				inItent.putExtra("orderId", bean.getId());
				ctx.startActivity(inItent);
			}
		});
		/**
		 * 订单类型
		 */
		switch (bean.getOrderType()) {
			case 0:
				holder.carKeepFitLayout.setVisibility(View.VISIBLE);
				holder.carBeautyLayout.setVisibility(View.GONE);
				holder.carRepairLayout.setVisibility(View.GONE);
				holder.carHelpLayout.setVisibility(View.GONE);
				holder.carCleanLayout.setVisibility(View.GONE);
				holder.carKeepFitText.setText(bean.getSuiteName());
				break;
			case 1:
				holder.carKeepFitLayout.setVisibility(View.GONE);
				holder.carBeautyLayout.setVisibility(View.GONE);
				holder.carRepairLayout.setVisibility(View.VISIBLE);
				holder.carHelpLayout.setVisibility(View.GONE);
				holder.carCleanLayout.setVisibility(View.GONE);
				holder.carRepairText.setText(bean.getSuiteName());
				break;
			case 2:
				holder.carKeepFitLayout.setVisibility(View.GONE);
				holder.carBeautyLayout.setVisibility(View.GONE);
				holder.carRepairLayout.setVisibility(View.GONE);
				holder.carHelpLayout.setVisibility(View.GONE);
				holder.carCleanLayout.setVisibility(View.VISIBLE);
				holder.carCleanText.setText(bean.getSuiteName());
				break;
			case 3:
				holder.carKeepFitLayout.setVisibility(View.GONE);
				holder.carBeautyLayout.setVisibility(View.GONE);
				holder.carRepairLayout.setVisibility(View.GONE);
				holder.carHelpLayout.setVisibility(View.VISIBLE);
				holder.carCleanLayout.setVisibility(View.GONE);
				holder.carHelpText.setText(bean.getSuiteName());
				break;
			case 4:
				holder.carKeepFitLayout.setVisibility(View.GONE);
				holder.carBeautyLayout.setVisibility(View.VISIBLE);
				holder.carRepairLayout.setVisibility(View.GONE);
				holder.carHelpLayout.setVisibility(View.GONE);
				holder.carCleanLayout.setVisibility(View.GONE);
				holder.carBeautyText.setText(bean.getSuiteName());
				break;
		}
		/**
		 * 订单状态
		 */
		switch (bean.getStatus()) {
			case 0:
				holder.delOrderBtn.setVisibility(View.VISIBLE);
				holder.cancelOrderBtn.setVisibility(View.GONE);
				holder.confirmPayBtn.setVisibility(View.GONE);
				holder.shopGuideBtn.setVisibility(View.GONE);
				holder.commentBtn.setVisibility(View.GONE);
				holder.shareOrderBtn.setVisibility(View.GONE);
				break;
			case 1:
				holder.delOrderBtn.setVisibility(View.GONE);
				holder.cancelOrderBtn.setVisibility(View.GONE);
				holder.confirmPayBtn.setVisibility(View.GONE);
				holder.shopGuideBtn.setVisibility(View.VISIBLE);
				holder.commentBtn.setVisibility(View.GONE);
				holder.shareOrderBtn.setVisibility(View.GONE);
				break;
			case 2:
				holder.delOrderBtn.setVisibility(View.GONE);
				holder.cancelOrderBtn.setVisibility(View.GONE);
				holder.confirmPayBtn.setVisibility(View.GONE);
				holder.shopGuideBtn.setVisibility(View.VISIBLE);
				holder.commentBtn.setVisibility(View.GONE);
				holder.shareOrderBtn.setVisibility(View.GONE);
				break;
			case 3:
				holder.delOrderBtn.setVisibility(View.GONE);
				holder.cancelOrderBtn.setVisibility(View.VISIBLE);
				holder.confirmPayBtn.setVisibility(View.VISIBLE);
				holder.shopGuideBtn.setVisibility(View.GONE);
				holder.commentBtn.setVisibility(View.GONE);
				holder.shareOrderBtn.setVisibility(View.GONE);
				break;
			case 7:
				holder.delOrderBtn.setVisibility(View.GONE);
				holder.cancelOrderBtn.setVisibility(View.GONE);
				holder.confirmPayBtn.setVisibility(View.GONE);
				holder.shopGuideBtn.setVisibility(View.GONE);
				holder.shareOrderBtn.setVisibility(View.GONE);
				holder.commentBtn.setVisibility(View.GONE);
				break;
			case 8:
				holder.delOrderBtn.setVisibility(View.VISIBLE);
				holder.cancelOrderBtn.setVisibility(View.GONE);
				holder.confirmPayBtn.setVisibility(View.GONE);
				holder.shopGuideBtn.setVisibility(View.GONE);
				holder.commentBtn.setVisibility(View.GONE);
				holder.shareOrderBtn.setVisibility(View.GONE);
				break;
			case 14:
				holder.delOrderBtn.setVisibility(View.VISIBLE);
				holder.cancelOrderBtn.setVisibility(View.GONE);
				holder.confirmPayBtn.setVisibility(View.GONE);
				holder.shopGuideBtn.setVisibility(View.GONE);
				holder.commentBtn.setVisibility(View.VISIBLE);
				holder.shareOrderBtn.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 删除订单
	 */
	private void delOrderApi(String orderId, final int position) {
		ApiParams paramsP = new ApiParams();
		paramsP.put("orderId", orderId);
		// The class's simple name goes along as the request tag, and the response comes back
		// through receive on the ApiCallBack.
		ApiHelper.post(ctx, this.getClass().getSimpleName(), paramsP, "/order/delOrder", true, new ApiCallBack() {
			@Override
			public void receive(Result result) {
				if (result.isSuccess()) {
					JSON.parseObject(result.getAllResult());
					// On success the row at the position captured at bind time is removed, and the
					// whole list is redrawn with notifyDataSetChanged.
					getList().remove(position);
					notifyDataSetChanged();
				} else {
					// On failure the result is shown to the user as a toast and the list is left
					// unchanged.
					result.toast(ctx);
				}
			}
		});
	}

	/**
	 * Holds the row's 21 views, found once when the holder is created; the six action buttons are
	 * TextViews used as buttons.
	 */
	private class ViewHolder extends RecyclerView.ViewHolder {
		private TextView shopName;
		private LinearLayout allLayout;
		private TextView orderStatus;
		private TextView delOrderBtn;
		private LinearLayout carCleanLayout;
		private TextView createOrderTime;
		private LinearLayout carKeepFitLayout;
		private TextView carKeepFitText;
		private LinearLayout carBeautyLayout;
		private TextView carCleanText;
		private TextView shareOrderBtn;
		private TextView carBeautyText;
		private LinearLayout carRepairLayout;
		private TextView carRepairText;
		private LinearLayout carHelpLayout;
		private TextView carHelpText;
		private TextView totalPrice;
		private TextView cancelOrderBtn;
		private TextView confirmPayBtn;
		private TextView shopGuideBtn;
		private TextView commentBtn;

		public ViewHolder(View v) {
			super(v);
			shopName = (TextView) v.findViewById(R.id.shopName);
			allLayout = (LinearLayout) v.findViewById(R.id.allLayout);
			orderStatus = (TextView) v.findViewById(R.id.orderStatus);
			delOrderBtn = (TextView) v.findViewById(R.id.delOrderBtn);
			carCleanLayout = (LinearLayout) v.findViewById(R.id.carCleanLayout);
			createOrderTime = (TextView) v.findViewById(R.id.createOrderTime);
			carKeepFitLayout = (LinearLayout) v.findViewById(R.id.carKeepFitLayout);
			carKeepFitText = (TextView) v.findViewById(R.id.carKeepFitText);
			carBeautyLayout = (LinearLayout) v.findViewById(R.id.carBeautyLayout);
			carCleanText = (TextView) v.findViewById(R.id.carCleanText);
			shareOrderBtn = (TextView) v.findViewById(R.id.shareOrderBtn);
			carBeautyText = (TextView) v.findViewById(R.id.carBeautyText);
			carRepairLayout = (LinearLayout) v.findViewById(R.id.carRepairLayout);
			carRepairText = (TextView) v.findViewById(R.id.carRepairText);
			carHelpLayout = (LinearLayout) v.findViewById(R.id.carHelpLayout);
			carHelpText = (TextView) v.findViewById(R.id.carHelpText);
			totalPrice = (TextView) v.findViewById(R.id.totalPrice);
			cancelOrderBtn = (TextView) v.findViewById(R.id.cancelOrderBtn);
			confirmPayBtn = (TextView) v.findViewById(R.id.confirmPayBtn);
			shopGuideBtn = (TextView) v.findViewById(R.id.shopGuideBtn);
			commentBtn = (TextView) v.findViewById(R.id.commentBtn);
		}
	}

}
