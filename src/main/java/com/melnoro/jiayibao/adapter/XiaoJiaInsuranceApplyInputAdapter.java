/*
 * Lists insurance types for an application, one checkable row per InsuranceTypeBean. setView fills
 * in the name, the franchise mark and the current amount, links the checkbox to the bean's select
 * flag, and opens a SelectApplyOfferDialog when the amount area is tapped. The dialog reports back
 * through mListener, which stores the chosen amount, selects the item and refreshes the list. The
 * beans in getList are therefore shared state edited by the rows, the dialog callback and any
 * caller holding the list.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.InsuranceTypeBean;
import com.melnoro.jiayibao.listener.ApplyOfferSelectListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.view.dialog.SelectApplyOfferDialog;

/***
 * 车险险种选择
 */
public class XiaoJiaInsuranceApplyInputAdapter extends BaseListAdapter<InsuranceTypeBean> {

    /**
     * A new dialog replaces this one on each tap of an amount area, so only the latest is kept.
     */
    private SelectApplyOfferDialog selectApplyOfferDialog;
    public XiaoJiaInsuranceApplyInputAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public BaseViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void setView(final int position, InsuranceTypeBean file, BaseViewHolder baseHolder) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        // The row is filled from getList at position; the file parameter is not read.
        final InsuranceTypeBean temp = getList().get(position);
        holder.infoName.setText(temp.getInsuranceName());
        // A franchise of 1 shows the mark and any other value hides it.
        holder.franchiseStatus.setVisibility(temp.getFranchise() == 1 ? View.VISIBLE : View.GONE);
        // A null insurance code makes this string switch throw NullPointerException. Codes not
        // listed clear the price text.
        switch (temp.getInsurancecode()) {
            case "thirdPart":
            case "driverSeat":
            case "passengerSeat":
            case "carBody":
                holder.insurancePrice.setText(MyTools.getApplyOfferPrice(temp.getSelectInsuranceDamount()));
                break;
            case "seatNumber":
                // Seat counts show the raw value followed by a seat suffix. For example, an amount
                // of "5" is shown as 5座.
                holder.insurancePrice.setText(temp.getSelectInsuranceDamount() + "座");
                break;
            case "glass":
                holder.insurancePrice.setText(temp.getSelectInsuranceDamount());
                break;
            case "luggage":
                holder.insurancePrice.setText(MyTools.getApplyOfferPrice(temp.getSelectInsuranceDamount()));
                break;
            default:
                holder.insurancePrice.setText("");
                break;
        }
        // A row with an empty option list hides its amount area, so no dialog can be opened for
        // it. The option list must be non-null here.
        holder.insuranceSelectLayout.setVisibility(temp.getInsuredamountData().size() > 0 ? View.VISIBLE : View.GONE);
        holder.selectCheck.setChecked(temp.isSelect());
        // A click listener is used rather than a check-change listener, so the setChecked call
        // above does not write back to the bean while a recycled row is rebound.
        holder.selectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getList().get(position).setSelect(holder.selectCheck.isChecked());
            }
        });
        // The position is stored as a tag and read back at click time, so the dialog gets the
        // index of the row as it was last bound.
        holder.insuranceSelectLayout.setTag(position);
        holder.insuranceSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectApplyOfferDialog = new SelectApplyOfferDialog(ctx);
                selectApplyOfferDialog.setDialogListener(mListener);
                int index = (int) view.getTag();
                InsuranceTypeBean temp = getList().get(index);
                // The dialog receives the options, the current amount, the insurance code and the
                // row index. mListener later uses its selectIndex as an index into getList.
                selectApplyOfferDialog.setData(temp.getInsuredamountData(), index, temp.getSelectInsuranceDamount(), temp.getInsurancecode());
                selectApplyOfferDialog.show();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.xiaojia_insurance_apply_input_item;
    }

    private ApplyOfferSelectListener mListener = new ApplyOfferSelectListener() {
        @Override
        public void onChlidClick(String data, int selectIndex) {
            //传回选中得保额 并修改item实时刷 修改数组数据显示
            getList().get(selectIndex).setSelectInsuranceDamount(data);
            // Choosing an amount also selects the item, so its checkbox shows as checked after the
            // refresh rebinds the rows.
            getList().get(selectIndex).setSelect(true);
            notifyDataSetChanged();
        }
    };

    /**
     * The fields are package-private so XiaoJiaInsuranceApplyInputAdapter$ViewHolder$$ViewInjector
     * can assign them.
     */
    public class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.selectCheck)
        CheckBox selectCheck;
        @InjectView(R.id.infoName)
        TextView infoName;
        @InjectView(R.id.franchiseStatus)
        TextView franchiseStatus;
        @InjectView(R.id.insuranceSelectLayout)
        LinearLayout insuranceSelectLayout;
        @InjectView(R.id.insurancePrice)
        TextView insurancePrice;
        public ViewHolder(View v) {
            super(v);
        }
    }
}
