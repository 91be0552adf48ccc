/*
 * Dialog that offers three time options and reports which one was tapped, by index. Its views are
 * built in onCreate, which the framework runs on first show, not in the constructor. So setMapData
 * and setDialogListener must both be called before show. Any option tap notifies the listener and
 * then closes the dialog.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.DialogIndexSelectStrListener;

import java.util.List;

public class DriverCheckSelectTimeDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Window window = null;
    private TextView firstTime;
    private TextView secondTime;
    private TextView thirdTime;

    private Context mContext;
    private DialogIndexSelectStrListener mListener;
    private List<String> selectTime;

    /**
     * The constructor only stores the context; views and window layout wait for onCreate.
     */
    public DriverCheckSelectTimeDialog(Context context) {
        super(context, R.style.DialogTheme);

        this.mContext = context;
    }

    public void setMapData(List<String> selectTime) {
        this.selectTime = selectTime;
    }

    public void setDialogListener(DialogIndexSelectStrListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_check_select_time_layout);

        window = getWindow();
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, height wrapping the content, centred, with a transparent background behind
        // the layout.
        window.setAttributes(lParams);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    private void initViews() {
        firstTime = (TextView) findViewById(R.id.firstTime);
        secondTime = (TextView) findViewById(R.id.secondTime);
        thirdTime = (TextView) findViewById(R.id.thirdTime);
        firstTime.setOnClickListener(this);
        secondTime.setOnClickListener(this);
        thirdTime.setOnClickListener(this);


        // The list needs at least three entries; its first three fill the rows in order.
        firstTime.setText(selectTime.get(0));
        secondTime.setText(selectTime.get(1));
        thirdTime.setText(selectTime.get(2));

    }

    @Override
    public void onClick(View v) {

        // Rows map to indexes 0, 1 and 2. Tapping the second row sends 1.
        switch (v.getId()) {
            case R.id.firstTime:
                // mListener is used without a null check, so it must be set before any tap.
                mListener.onChlidViewClick(0);
                break;
            case R.id.secondTime:
                mListener.onChlidViewClick(1);
                break;
            case R.id.thirdTime:
                mListener.onChlidViewClick(2);
                break;
        }
        cancel();
    }


}
