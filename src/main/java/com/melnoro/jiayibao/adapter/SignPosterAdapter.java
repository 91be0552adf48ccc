/*
 * Shows sign-in posters in a list, one row per SignPosterBean, on top of BaseListAdapter. The
 * overrides supply the row layout, a holder for each row and the binding of a bean to its row.
 * Each bound row loads its poster image from the bean's URL and sizes the share layout from the
 * screen height.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.SignPosterBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.MyTools;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SignPosterAdapter extends BaseListAdapter<SignPosterBean> {

    public SignPosterAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public BaseViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void setView(int i, SignPosterBean temp, BaseViewHolder vh) {
        ViewHolder holder = (ViewHolder) vh;
        ImageLoader.getInstance().displayImage(temp.getImgurl(), holder.posterImg, DisplayUtil.getDisplayImageOptions(R.mipmap.sign_poster_default_bg));
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) holder.shareToImgLayout.getLayoutParams();
        int marginSpace = 140;
        // The width is the screen height minus 140 dp, divided by 1.778, which keeps that ratio to
        // the screen. Example: with a height of 1920 and 140 dp equal to 420 pixels, the width is
        // (1920 - 420) / 1.778 = 843 after the cast truncates it.
        layoutParam.width = (int) ((MyTools.getScreenHeight(ctx) - MyTools.dipToPixels(marginSpace, ctx)) / 1.778);
        holder.shareToImgLayout.setLayoutParams(layoutParam);
    }

    @Override
    public int getContentView() {
        return R.layout.sign_app_poster_layout;
    }

    /**
     * The fields are package-private so SignPosterAdapter$ViewHolder$$ViewInjector can assign
     * them.
     */
    public class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.shareToImgLayout)
        LinearLayout shareToImgLayout;
        @InjectView(R.id.posterOfDay)
        TextView posterOfDay;
        @InjectView(R.id.posterOfMonth)
        TextView posterOfMonth;
        @InjectView(R.id.posterImg)
        ImageView posterImg;
        @InjectView(R.id.twoCodeImg)
        ImageView twoCodeImg;

        public ViewHolder(View v) {
            super(v);

        }
    }
}
