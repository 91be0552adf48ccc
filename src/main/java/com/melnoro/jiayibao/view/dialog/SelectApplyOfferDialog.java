/*
 * Shows a list dialog for choosing one string option for a row identified by position. setData
 * stores the options, the row index, the initial choice and an insurance code, and pushes them to
 * the adapter if it already exists. onCreate creates the adapter and pushes the stored values, so
 * setData works either before or after the first show(). A tap reports the chosen string and the
 * stored row index to the listener, then cancels.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.SelectApplyOfferAdapter;
import com.melnoro.jiayibao.listener.ApplyOfferSelectListener;

import java.util.List;

public class SelectApplyOfferDialog extends Dialog implements View.OnClickListener{

	private Context mContext;
	private Window window = null;

	private ListView offerList;
	private SelectApplyOfferAdapter adapter;
	private List<String> data;

	/**
	 * This is the caller's row index, echoed back on selection. It is distinct from the tapped
	 * list position.
	 */
	private int position = -1;
	private String initData = "";
	private String insurancecode = "";

	//加入监听接口
	private ApplyOfferSelectListener mListener;
	public SelectApplyOfferDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
	}

	public void setData(List<String> list,int position,String initData,String insurancecode) {
		this.data = list;
		this.position = position;
		this.initData = initData;
		this.insurancecode = insurancecode;
		// The adapter stays null until onCreate runs on first show. Until then, initViews hands
		// over these values instead.
		if(adapter != null) {
			adapter.setInitData(initData);
			adapter.setList(data);
			adapter.setInsurancecode(insurancecode);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_apply_offer_pop_layout);

		window = this.getWindow();
		getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		wl.height = LayoutParams.WRAP_CONTENT;
		// The window wraps its content both ways and no gravity is set here, so placement comes
		// from the theme.
		wl.width = LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);

		setCanceledOnTouchOutside(true);
		setCancelable(true);

		initViews();
	}


	private void initViews() {
		offerList = (ListView)findViewById(R.id.offerList);
		if(adapter == null) {
			adapter = new SelectApplyOfferAdapter(mContext);
			offerList.setAdapter(adapter);
		}
		adapter.setInitData(initData);
		adapter.setList(data);
		adapter.setInsurancecode(insurancecode);

		offerList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads from the adapter's list rather than the data field. The qualified position
				// reaches the dialog's field, because the callback parameter with the same name is
				// the tapped row. setDialogListener must have been called beforehand.
				mListener.onChlidClick(adapter.getList().get(position),SelectApplyOfferDialog.this.position);
				cancel();
			}
		});
	}

	//上传监听接口
	public void setDialogListener(ApplyOfferSelectListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onClick(View v) {

	}

}
