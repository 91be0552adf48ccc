/*
 * Binds one banner entry by loading its image URL into the item layout's ImageView with Glide,
 * using the application context so the request is not tied to a single screen's lifecycle.
 */
package com.melnoro.jiayibao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.bean.MainHomeBannerListBean;
import com.melnoro.jiayibao.util.CenterCropRoundCornerTransform;
import com.melnoro.jiayibao.util.MyTools;
import com.zhpan.bannerview.holder.ViewHolder;

public class ImageViewHolder implements ViewHolder<MainHomeBannerListBean> {


    /**
     * Corner radius in dp; 0, the default of the no-argument constructor, loads the image without
     * rounding.
     */
    int radio = 0;

    public ImageViewHolder() {
        super();
    }


    public ImageViewHolder(int radio) {
        this.radio = radio;

    }

    @Override
    public void onBind(View view, MainHomeBannerListBean data, int position, int size) {
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        if (radio == 0) {
            Glide.with(MyApplication.getAppLication()).load(data.getImgUrl()).into(imageView);

        } else {
            RequestOptions myOptions = RequestOptions.centerCropTransform();
            // The radius is converted to pixels and drives a rounded, center-cropped transform
            // applied to the load.
            BitmapTransformation myTransformation = new CenterCropRoundCornerTransform(MyTools.dipToPixels(radio, MyApplication.getAppLication()));
            myOptions = RequestOptions.bitmapTransform(myTransformation);
            Glide.with(MyApplication.getAppLication()).load(data.getImgUrl()).apply(myOptions).into(imageView);
        }

    }

    @Override
    public int getLayoutId() {

        return R.layout.item_imageview;
    }
}
