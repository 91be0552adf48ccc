/*
 * A bottom-anchored, full-width list dialog that shows the given strings through
 * ServiceCycleMileAdapter. It returns the tapped string to the listener and then closes. All
 * window and list setup runs in the constructor, so the list and the display type are fixed at
 * construction.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.ServiceCycleMileAdapter;
import com.melnoro.jiayibao.listener.DialogIndexSelectMileStrListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceCycleMileDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private Window window = null;
	private List<String> data=new ArrayList<>();
	private ServiceCycleMileAdapter adapter;
	private ListView mileList;
	private DialogIndexSelectMileStrListener mListener;
	/**
	 * Passed unchanged to the adapter, which decides what it means.
	 */
	private int showType=0;

	public ServiceCycleMileDialog(Context context,List<String> data,int type) {
		super(context, R.style.BottomViewTheme_Defalut);
		this.mContext=context;
		this.showType=type;
		this.data=data;
		initViews();
	}

	private void initViews() {
		View contentView = View.inflate(mContext, R.layout.service_cycle_mile_dialog, null);
		window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.mystyle);  // 添加动画
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setContentView(contentView);
		mileList = (ListView) findViewById(R.id.mileList);
		// adapter is always null here, because initViews runs only once, from the constructor.
		if(adapter==null){
			adapter=new ServiceCycleMileAdapter(mContext,showType);
			adapter.setList(data);
			mileList.setAdapter(adapter);
		}
		mileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the same list given to the adapter, so the returned string
				// matches the tapped row. The listener must be set before any tap, because it is
				// not null-checked.
				mListener.onChlidViewClick(data.get(position));
				cancel();
			}
		});
	}
	
	public void setDialogListener(DialogIndexSelectMileStrListener listener){
		this.mListener = listener;
	}

	@Override
	public void onClick(View v) {
	}
	
}
