/*
 * Shows a city picker that cannot be cancelled. onCreate sizes the window to full width, wires the
 * flow tag list, then posts to the open-city endpoint. The response fills both the tag labels and
 * cityTempData in the same order. The tag select callback turns the last selected index into a
 * name and a city id, stored in selectData and cityCode. The confirm button hands that pair to the
 * listener and closes the dialog. The listener must be set before the dialog is first shown,
 * because onCreate only wires the confirm click when one exists.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.bean.SelectCityBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.SelectCityDialogListener;
import com.melnoro.jiayibao.view.flowtag.FlowTagLayout;
import com.melnoro.jiayibao.view.flowtag.OnTagSelectListener;
import com.melnoro.jiayibao.view.flowtag.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectCityDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private Window window = null;
	private Button confirmBtn;
	private List<String> data=new ArrayList<>();
	private FlowTagLayout flowLayout;
	private TagAdapter tagAdapter;
	private SelectCityDialogListener mListener;
	/**
	 * Both stay empty strings until a tag is selected, so confirming with nothing chosen passes
	 * two empty strings.
	 */
	private String selectData="";
	private String cityCode="";

	public SelectCityDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext=context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_city_dialog);

		window = getWindow();
        window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
		initViews();
		initData();

	}

	private void initData() {
		tagAdapter = new TagAdapter<String>(mContext);
		flowLayout.setTagCheckedMode(1);
		flowLayout.setAdapter(tagAdapter);
		flowLayout.setOnTagSelectListener(new OnTagSelectListener() {
			@Override
			public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
				if (selectedList!=null&&selectedList.size()>0) {
					// The index is taken from the end of the selected list, so for a selection of
					// [0, 2] the label and id at position 2 are used. This relies on cityTempData
					// and the adapter data sharing positions, which holds because one loop fills
					// both.
					selectData=""+tagAdapter.getmDataList().get(selectedList.get(selectedList.size()-1));
					cityCode=cityTempData.get(selectedList.get(selectedList.size()-1)).getCityId();
				}else {
					selectData="";
					cityCode="";
				}
			}
		});

		// Called after the adapter is attached, so the response can fill it directly.
		getCityData();

	}

	List<SelectCityBean> cityTempData;
	private void getCityData() {
		ApiParams params = new ApiParams();
		ApiHelper.post(mContext, this.getClass().getSimpleName(), params, "/appindex/opencitylist", true, new ApiCallBack() {
			@Override
			public void receive(Result result) {
				if (result.isSuccess()) {
					JSONObject json = JSON.parseObject(result.getAllResult());
					cityTempData=JSON.parseArray(json.getString("opencitylist"), SelectCityBean.class);
					// Names are added in the order of cityTempData, keeping tag i matched to city
					// i.
					for (int i = 0; i < cityTempData.size(); i++) {
						data.add(cityTempData.get(i).getCityName());
					}
					tagAdapter.onlyAddAll(data);
			   }
				else{
					// On failure the result shows its own toast and the tag list stays empty.
					result.toast(mContext);
				}
			}

		});
	}





	private void initViews() {
		confirmBtn =  (Button) findViewById(R.id.confirmBtn);
		flowLayout = findViewById(R.id.flowLayout);
		if(mListener!=null){
			confirmBtn.setOnClickListener(this);
		}
	}
	
	public void setDialogListener(SelectCityDialogListener listener){
		this.mListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			mListener.onChlidClick(selectData,cityCode);
		}
		// Closes after reporting, whether or not a city was selected.
		cancel();
	}
}
