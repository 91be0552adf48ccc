/*
 * Builds a dialog for picking a service appointment slot: a day choice above a grid of time ranges
 * derived from the shop's opening hours. The constructor computes the slot list once, and onCreate
 * inflates the layout, binds the views and hands the list to a ShopOrderProjectTimeAdapter.
 * Tapping an enabled slot makes it the single selected one, formats it as a range string and sends
 * it with the day index to the listener before closing. The day radio handler is attached only if
 * a listener already exists at onCreate, so setDialogListener has to be called before the first
 * show.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.ShopOrderProjectTimeAdapter;
import com.melnoro.jiayibao.bean.ShopOrderProjectTimeBean;
import com.melnoro.jiayibao.listener.ShopOrderProjectTimeDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务预约时间
 */
public class ShopOrderProjectTimeDialog extends Dialog {

	private Context mContext;
	// 营业时间起始
	private int businessStarHours = 0;
	// 营业时间结束
	private int businessEndHours = 0;
	// 选择的第几天
	private int selectDay = 0;// 0--当天,1--次日,2--某日

	private Window window = null;
	private ShopOrderProjectTimeDialogListener mListener;

	private TextView shopOpenTime;
	private RadioGroup dayRadioGroup;
	private RadioButton todayRadio;
	private RadioButton tomorrowRadio;
	private RadioButton acquiredRadio;
	private GridView timeGrid;

	private List<ShopOrderProjectTimeBean> data;

	private ShopOrderProjectTimeAdapter timeAdapter;

	// 选择的时间段
	private String selectTimeQuantum = "";

	/**
	 * <p>Title: ShopOrderProjectTimeDialog</p>
	 * <p>Description:服务预约时间</p>
	 * @param context
	 * @param businessStarHours 营业时间起始
	 * @param businessEndHours 营业时间结束
	 */
	public ShopOrderProjectTimeDialog(Context context, int businessStarHours, int businessEndHours) {
		super(context, R.style.DialogTheme);
		this.mContext = context;

		// Zero means unset: the hours fall back to 9 and 18, and these values also appear in the
		// shopOpenTime label.
		if (businessStarHours == 0) {
			this.businessStarHours = 9;
		} else {
			this.businessStarHours = businessStarHours;
		}
		if (businessEndHours == 0) {
			this.businessEndHours = 18;
		} else {
			this.businessEndHours = businessEndHours;
		}

		data = new ArrayList<ShopOrderProjectTimeBean>();
		int startHours = this.businessStarHours;
		// Slots are two hours wide, start at the opening hour, and at most 12 are made; a one-hour
		// remainder becomes its own last slot. Example 9 to 18: the loop builds 9-11, 11-13, 13-15
		// and 15-17; then 18-17 is 1, so it adds 17-18 and stops, giving 5 slots. With 9 to 19 the
		// fifth slot is 17-19, and the next pass stops because 19 is not below 19. If the start is
		// not below the end, the list stays empty.
		for (int i = 0; i < 12; i++) {
			// 正常情况
			if (startHours < this.businessEndHours) {
				// 判断起始时间到结束时间是否只剩一个小时
				if (this.businessEndHours - startHours != 1) {
					/**
					 * 首先判断时间段是否大于一个小时，最后如果是剩余一个小时，则一个小时合并到最后一个预约时间去
					 */
					ShopOrderProjectTimeBean bean = new ShopOrderProjectTimeBean();
					bean.setBusinessStarHours(startHours);
					// The compound assignment advances startHours and passes the new value as the
					// end hour, so the next slot starts where this one ends.
					bean.setBusinessEndHours(startHours += 2);
					data.add(bean);
				} else {
					ShopOrderProjectTimeBean bean = new ShopOrderProjectTimeBean();
					bean.setBusinessStarHours(startHours);
					bean.setBusinessEndHours(this.businessEndHours);
					data.add(bean);
					break;
				}
			} else {
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shop_order_project_time_dialog);
		window = getWindow();
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		initViews();
		initData();
	}

	private void initData() {
		timeAdapter = new ShopOrderProjectTimeAdapter(mContext);
		// Today mode matches the initial selectDay of 0.
		timeAdapter.setToday(true);
		timeGrid.setAdapter(timeAdapter);
		timeAdapter.setList(data);
		timeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps on items whose isEnable is false are ignored; otherwise every flag is
				// cleared first, so exactly one slot stays selected.
				if (timeAdapter.getList().get(position).isEnable()) {
					for (int i = 0; i < timeAdapter.getList().size(); i++) {
						timeAdapter.getList().get(i).setSelect(false);
					}
					timeAdapter.getList().get(position).setSelect(true);
					timeAdapter.notifyDataSetChanged();
					// Hours are joined without zero padding: start 9 and end 11 give "9:00~11:00".
					selectTimeQuantum = timeAdapter.getList().get(position).getBusinessStarHours() + ":00~" + timeAdapter.getList().get(position).getBusinessEndHours() + ":00";
					
					if (mListener != null) {
						mListener.onChlidClick(selectDay, selectTimeQuantum);
					}
					// 销毁菜单
					cancel();
				} else {
					return;
				}
			}
		});
	}

	private void initViews() {
		shopOpenTime = ((TextView) findViewById(R.id.shopOpenTime));
		dayRadioGroup = ((RadioGroup) findViewById(R.id.dayRadioGroup));
		todayRadio = ((RadioButton) findViewById(R.id.todayRadio));
		tomorrowRadio = ((RadioButton) findViewById(R.id.tomorrowRadio));
		acquiredRadio = ((RadioButton) findViewById(R.id.acquiredRadio));
		timeGrid = ((GridView) findViewById(R.id.timeGrid));

		// Without a listener at this point, day changes leave selectDay at 0 and never switch the
		// adapter's today mode.
		if (mListener != null) {
			dayRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
					// 当天
					case R.id.todayRadio:
						// Selection flags are cleared only when the day actually changes, so
						// re-checking the current day keeps the chosen slot.
						if (selectDay != 0) {
							for (int i = 0; i < timeAdapter.getList().size(); i++) {
								timeAdapter.getList().get(i).setSelect(false);
							}
						}
						selectDay = 0;
						todayRadio.setChecked(true);
						tomorrowRadio.setChecked(false);
						acquiredRadio.setChecked(false);
						timeAdapter.setToday(true);
						break;
					// 次日
					case R.id.tomorrowRadio:
						if (selectDay != 1) {
							for (int i = 0; i < timeAdapter.getList().size(); i++) {
								timeAdapter.getList().get(i).setSelect(false);
							}
						}
						selectDay = 1;
						todayRadio.setChecked(false);
						tomorrowRadio.setChecked(true);
						acquiredRadio.setChecked(false);
						// The next-day and some-day options both put the adapter in non-today
						// mode; only selectDay tells them apart for the listener.
						timeAdapter.setToday(false);
						break;
					// 某日
					case R.id.acquiredRadio:
						if (selectDay != 2) {
							for (int i = 0; i < timeAdapter.getList().size(); i++) {
								timeAdapter.getList().get(i).setSelect(false);
							}
						}

						selectDay = 2;
						todayRadio.setChecked(false);
						tomorrowRadio.setChecked(false);
						acquiredRadio.setChecked(true);
						timeAdapter.setToday(false);
						break;
					default:
						break;
					}
				}
			});
		}

		// Shows the hours after defaulting: both arguments 0 give "营业时间: 9:00~18:00".
		shopOpenTime.setText("营业时间: " + businessStarHours + ":00~" + businessEndHours + ":00");

	}

	/**
	 * <p>Title: setDialogListener</p>
	 * <p>Description: 菜单出现监听</p>
	 * 
	 * @param mListener
	 */
	public void setDialogListener(ShopOrderProjectTimeDialogListener mListener) {
		// The slot callback reads this field at tap time, but the day handler needs it before
		// onCreate runs.
		this.mListener = mListener;
	}

}
