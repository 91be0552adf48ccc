/*
 * Shows a list of insurance companies as logo images only. setView passes each bean's logo
 * address, the row's image view and a set of display options to Universal Image Loader, which
 * loads the image into that view asynchronously.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.RescueInsuranceCompanyBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RescueInsuranceCompanyAdapter extends BaseListAdapter<RescueInsuranceCompanyBean> {

    public RescueInsuranceCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, RescueInsuranceCompanyBean data, BaseViewHolder viewHolder) {

        ViewHolder holder = (ViewHolder) viewHolder;

        // The display options come from DisplayUtil, built with default_loading_background as the
        // drawable argument. Passing the view itself lets the loader target whichever image was
        // last requested for it.
        ImageLoader.getInstance().displayImage(data.getLogo(), holder.insuranceCompanyImg, DisplayUtil.getDisplayImageOptions(R.drawable.default_loading_background));

    }

    @Override
    public int getContentView() {
        return R.layout.rescue_insurance_company_item;
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView insuranceCompanyImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
