/*
 * Fills a RecyclerView of sign-in posters from SignPosterBean items. onCreateViewHolder inflates
 * sign_app_item and the holder finds the image and name views once. onBindViewHolder calls the
 * base binding first, then sets the poster name and starts an ImageLoader load of the bean's image
 * URL. Posters with no image fall back to the default background.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.SignPosterBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SignAppPosterAdapter extends BaseRecycleAdapter<SignPosterBean> {

    public SignAppPosterAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.sign_app_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reads the bean at this adapter position from the base list, so the position must be
        // within getList().
        SignPosterBean bean = getList().get(position);
        viewHolder.posterName.setText(bean.getName());
        // The display options put sign_poster_default_bg in place of the image while it loads or
        // when it is not available. Calling displayImage with the same view again replaces that
        // view's earlier pending load.
        ImageLoader.getInstance().displayImage(bean.getImgurl(),viewHolder.picImg, DisplayUtil.getDisplayImageOptions(R.mipmap.sign_poster_default_bg));
    }

    /**
     * Private, so only this adapter creates or reads these holders.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView picImg;
        private TextView posterName;

        public ViewHolder(View view) {
            super(view);
            picImg = (ImageView)view.findViewById(R.id.picImg);
            posterName = (TextView)view.findViewById(R.id.posterName);
        }
    }

}
