/*
 * Fills each row of a car-selection list from a CarpoListBean with the plate number and, in one
 * mode, the brand and model. It outlines the row blue when the bean is checked and gray otherwise.
 * getViewHolder and getContentView give BaseListAdapter the holder and row layout, and setView is
 * the per-row hook that writes the bean into that holder.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.CarpoListBean;

public class CarSelectInsuranceAdapter extends BaseListAdapter<CarpoListBean> {

    /**
     * Chooses which bean getters feed the row: when true, getLicensePlateNumber with an empty type
     * line; when false, the underscore-named getters with the brand and model. It is public and
     * never set by this class, so callers must set it before the list draws.
     */
    public boolean isHZ;

    public  CarSelectInsuranceAdapter(Context mContext){
        super(mContext);
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, CarpoListBean bean, BaseViewHolder holders) {
        ViewHolder holder = (ViewHolder) holders;
        if (isHZ) {
            holder.carPlateNumber.setText(bean.getLicensePlateNumber());
            // Set to empty instead of being left alone, so a reused row does not keep the type
            // text of an earlier bean.
            holder.carType.setText("");
            // Both outcomes set the background on every call, so a reused row never keeps the
            // checked outline of an earlier bean.
            if (bean.isCheck()) {
                holder.allLayout.setBackground(ctx.getResources().getDrawable(R.drawable.blue_bg_border_stroke));
            } else {
                holder.allLayout.setBackground(ctx.getResources().getDrawable(R.drawable.gray_bg_border_stroke));
            }
        } else {
            holder.carPlateNumber.setText(bean.getLicense_plate_number());
            holder.carType.setText(bean.getBrand_model());
            if (bean.isCheck()) {
                holder.allLayout.setBackground(ctx.getResources().getDrawable(R.drawable.blue_bg_border_stroke));
            } else {
                holder.allLayout.setBackground(ctx.getResources().getDrawable(R.drawable.gray_bg_border_stroke));
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.car_select_insurance_item;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView carPlateNumber;
        TextView carType;

        LinearLayout allLayout;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
