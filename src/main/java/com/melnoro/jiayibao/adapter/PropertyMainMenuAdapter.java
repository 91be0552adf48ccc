/*
 * Shows property menu entries as list rows, each with a name and a shop image loaded through the
 * shared ImageLoader. BaseListAdapter drives the rows: it inflates the layout from getContentView,
 * gets the holder from getViewHolder, and calls setView with the bean for each position.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.PropertyMenuBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PropertyMainMenuAdapter extends BaseListAdapter<PropertyMenuBean> {

    public PropertyMainMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(int position, PropertyMenuBean propertyMenuBean, BaseViewHolder baseViewHolder) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        viewHolder.propertyName.setText(propertyMenuBean.getName());
        // Loads the image asynchronously. The default shop icon resource is handed to DisplayUtil
        // to build the display options used while loading.
        ImageLoader.getInstance().displayImage(propertyMenuBean.getShopsImg(), viewHolder.propertyImg, DisplayUtil.getDisplayImageOptions(R.mipmap.main_home_default_shop_icon));
    }

    @Override
    public int getContentView() {
        return R.layout.property_main_menu_item;
    }

    /**
     * Fields stay package-visible so the generated injector can fill them.
     */
    public class ViewHolder extends BaseViewHolder {

        ImageView propertyImg;
        TextView propertyName;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
