/*
 * Modal advert dialog showing an image loaded from a URL and a delete button. Both views report
 * clicks to a single listener and then close the dialog. The dialog cannot be closed by back press
 * or outside touch. Clicks are wired only when setDialogListener receives a non-null listener, so
 * that call is needed for the user to close it.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MainHomeAdDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Window window = null;
    private RoundImageView adImg;
    private ImageView deleteBtn;

    private Context mContext;

    private DialogSelectListener mListener;

    public MainHomeAdDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
        initViews();
    }

    private void initViews() {
        View contentView = View.inflate(mContext,
                R.layout.main_home_ad_dialog, null);
        window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(R.color.transparent);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(contentView);

        adImg = (RoundImageView) findViewById(R.id.adImg);
        deleteBtn = (ImageView) findViewById(R.id.deleteBtn);
    }

    /**
     * The same handler serves both views; the listener tells them apart from the view it receives.
     */
    public void setDialogListener(DialogSelectListener mListener) {
        this.mListener = mListener;
        if (mListener != null) {
            adImg.setOnClickListener(this);
            deleteBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null)
            mListener.onChlidViewClick(v);

        cancel();
    }

    /**
     * The image is loaded asynchronously through the shared ImageLoader, with a placeholder
     * drawable from DisplayUtil's options. A null URL leaves the image as it was.
     */
    public void setAdBackground(String adBackgroundImage) {

        if (adBackgroundImage != null) {

            ImageLoader.getInstance().displayImage(
                    adBackgroundImage,
                    adImg,
                    DisplayUtil.getDisplayImageOptions(R.drawable.default_loading_rectangle_1_2_background));
        }
    }

}
