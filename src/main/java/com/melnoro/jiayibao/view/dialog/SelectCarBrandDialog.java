/*
 * Shows a cancelable list dialog for picking a car brand, with an optional title, description and
 * OK/cancel buttons. Views are inflated in the constructor, so the setters work before show().
 * setData creates the adapter on its first call and hands it the list. Tapping an item marks it as
 * the only selected bean, reports it to the index listener and cancels. The buttons only cancel,
 * and only once setDialogIndexListener has attached them.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.SelectCarBrandAdapter;
import com.melnoro.jiayibao.bean.SelectCarBrandBean;
import com.melnoro.jiayibao.listener.DialogIndexSelectCarListener;

import java.util.List;

/**
 * 自定义对话框
 * 
 */
public class SelectCarBrandDialog extends Dialog implements View.OnClickListener {

	private Context mContext;

	private Window window = null;

	private Button btnOk;
	private Button btnCancle;
	private TextView description, dailogTitle;
	private ListView listView;
	private SelectCarBrandAdapter adapter;
	private List<SelectCarBrandBean> data;

	private int grvatity = -1;

	private String descriptionStr;
	private String dialogTitleStr;
	private String btnOkStr;
	private String btnCancleStr;
	private int position = -1;

	/**
	 * Returns the adapter's list, so setData must have been called first because the adapter is
	 * created only there.
	 */
	public List<SelectCarBrandBean> getData() {
		return adapter.getList();
	}

	public void setData(List<SelectCarBrandBean> data) {
		this.data = data;
		// The adapter is created lazily on the first call. Later calls reuse it and just replace
		// its list.
		if (adapter == null) {
			adapter = new SelectCarBrandAdapter(mContext);
			listView.setAdapter(adapter);
		}
		adapter.setList(data);
	}

	// 加入监听接口
	private DialogIndexSelectCarListener mIndexListener;

	public SelectCarBrandDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.select_car_brand_dialog, null);

		window = this.getWindow();
		View decorView = getWindow().getDecorView();
		// Adds 30 px of bottom padding on the decor view and none elsewhere, with a transparent
		// background and a window sized to its content.
		decorView.setPadding(0, 0, 0, 30);
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		wl.width = LayoutParams.WRAP_CONTENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);

		// Unlike the non-cancelable dialogs, this one closes on back and on outside touch.
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setContentView(view);

		btnOk = (Button) findViewById(R.id.btn_ok);
		btnCancle = (Button) findViewById(R.id.btn_cancle);
		description = (TextView) findViewById(R.id.content);
		dailogTitle = (TextView) findViewById(R.id.dailogTitle);
		listView = (ListView) findViewById(R.id.listView);
		// 设置文字位置
		if (grvatity != -1) {
			description.setGravity(grvatity);
			description.setPadding(30, 0, 30, 0);
		}
		// setDialogIndexListener must be called before a tap, since the listener is invoked
		// without a null check.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears every item's flag, then sets the tapped one, so exactly one bean is
				// selected. For example, with three brands, tapping index 1 leaves false, true,
				// false.
				for (int i = 0; i < adapter.getList().size(); i++)
					adapter.getList().get(i).setSelect(false);
				adapter.getList().get(position).setSelect(true);
				// The listener receives the selected bean itself, not its index.
				mIndexListener.onChlidViewClick(adapter.getList().get(position));
				cancel();
			}
		});
	}

	// 上传监听接口
	public void setDialogIndexListener(DialogIndexSelectCarListener listener) {
		this.mIndexListener = listener;
		// Both buttons stay inert unless a non-null listener is given here.
		if (mIndexListener != null) {
			btnOk.setOnClickListener(this);
			btnCancle.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons only close the dialog; neither notifies the listener.
		cancel();
	}

	/**
	 * 设置position
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	public void setDescription(String str) {
		this.descriptionStr = str;
		// A null hides the description entirely. Any text shows it and makes it scrollable.
		if (descriptionStr != null) {
			description.setVisibility(View.VISIBLE);
			description.setText(descriptionStr);
			description.setMovementMethod(ScrollingMovementMethod.getInstance());
		} else
			description.setVisibility(View.GONE);
	}

	public void setBtnOk(String str) {
		this.btnOkStr = str;
		if (btnOkStr != null)
			btnOk.setText(btnOkStr);
	}

	public void setBtnCancle(String str) {
		this.btnCancleStr = str;
		if (btnCancleStr != null)
			btnCancle.setText(btnCancleStr);
	}

	public void setDialogTitle(String str) {
		this.dialogTitleStr = str;
		if (dialogTitleStr != null) {
			dailogTitle.setVisibility(View.VISIBLE);
			dailogTitle.setText(dialogTitleStr);
		}
	}

	/**
	 * 设置文字对齐方式
	 * 
	 * @param gravity
	 */
	public void setContentGravity(int gravity) {
		this.grvatity = gravity;
		// A value of -1 leaves the view unchanged. Any other value sets the gravity and adds 30 px
		// of padding on the left and right.
		if (grvatity != -1) {
			description.setGravity(grvatity);
			description.setPadding(30, 0, 30, 0);
		}
	}

}
