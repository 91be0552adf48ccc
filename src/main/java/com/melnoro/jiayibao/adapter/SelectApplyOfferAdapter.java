/*
 * Lists option strings for one insurance field and checks the row equal to initData. insurancecode
 * decides how each string is shown. Most codes pass it through MyTools.getApplyOfferPrice, glass
 * shows it unchanged, and seatNumber appends 座. setView reads both settings on every row, so they
 * should be set before the list is drawn.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.util.MyTools;

public class SelectApplyOfferAdapter extends BaseListAdapter<String> {

    /**
     * Chooses the display format in setView. With the default empty value, or any unmatched code,
     * insurancePrice is left untouched.
     */
    private String insurancecode = "";

    /**
     * The currently chosen option. It is compared with equals, so it must match an item string
     * exactly, and a null value makes setView throw a NullPointerException.
     */
    private String initData = "";

    public SelectApplyOfferAdapter(Context context) {
        super(context);
    }

    public void setInsurancecode(String insurancecode) {
        this.insurancecode = insurancecode;
    }

    public void setInitData(String initData) {
        this.initData = initData;
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setView(int position, String str, BaseViewHolder viewHolder) {

        ViewHolder holder = (ViewHolder) viewHolder;
        // The str parameter is not used; the item is read again from the list by position.
        String data = getList().get(position);

        if(initData.equals(data) ){
            holder.insuranceCheck.setImageResource(R.mipmap.checkbox_selected_icon);
        }else {
            holder.insuranceCheck.setImageResource(R.mipmap.checkbox_normal_icon);
        }

        // A switch on a String throws a NullPointerException if insurancecode is null.
        switch (insurancecode){
            case "thirdPart"://第三者责任险
                holder.insurancePrice.setText(MyTools.getApplyOfferPrice(data));
                break;
            case "carBody"://车损险
                holder.insurancePrice.setText(MyTools.getApplyOfferPrice(data));
                break;
            case "glass"://玻璃险
                holder.insurancePrice.setText(data);
                break;

            case "seatNumber"://座位数
                holder.insurancePrice.setText(data + "座");
                break;
            case "driverSeat"://司机座位险
                holder.insurancePrice.setText(MyTools.getApplyOfferPrice(data));
                break;
            case "passengerSeat"://乘客席责任险
                holder.insurancePrice.setText(MyTools.getApplyOfferPrice(data));
                break;
            case "luggage"://行李险
                holder.insurancePrice.setText(MyTools.getApplyOfferPrice(data));
                break;

        }

    }

    @Override
    public int getContentView() {
        return R.layout.select_apply_offer_item;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView insurancePrice;
        ImageView insuranceCheck;



        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
