/*
 * Shows a merchant's service packages (ShopServiceProjectBean) as checkable rows. The list comes
 * in through setList together with the showDialog mode. That mode controls two things: whether the
 * detail link is shown, and which price field is displayed. A click on the detail link opens a
 * ScanDetailDialog that shows the item's introduction under its name. The dialog's own listener
 * dismisses it.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.ShopServiceProjectBean;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.view.dialog.ScanDetailDialog;

import java.util.List;

public class ShoperDetailServiceProjectAdapter extends BaseListAdapter<ShopServiceProjectBean> {

    /**
     * Read on every bind, so it applies to all rows at once.
     */
    private boolean showDialog =false;
    public ShoperDetailServiceProjectAdapter(Context context) {
        super(context);
    }

    /**
     * Sets the rows and the mode together. The mode is only stored here, so rows already on screen
     * keep the old mode until they are rebound.
     */
    public void setList(List<ShopServiceProjectBean> list,boolean showDialog) {
        super.setList(list);
        this.showDialog=showDialog;
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(int position, final ShopServiceProjectBean data, BaseViewHolder holder) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.serviceName.setText(data.getSuiteName());
        // Only a checknorm value of 1 shows the ticket icon. Any other value hides it.
        viewHolder.serviceTicket.setVisibility(data.getChecknorm()==1?View.VISIBLE:View.GONE);
        viewHolder.serviceContent.setVisibility(showDialog?View.VISIBLE:View.GONE);
        // When showDialog is true the price comes from getMoney, otherwise from getPrice. A money
        // value of 88 shows "¥88".
        viewHolder.payPrice.setText(showDialog?"¥"+data.getMoney():"¥"+data.getPrice());
        viewHolder.marketPrice.setText("¥"+data.getOldPrice());
        // The checkbox mirrors the bean's select flag on each bind. The click handling that would
        // change the flag is not in this adapter.
        viewHolder.serviceCheck.setChecked(data.isSelect());
        viewHolder.serviceDesc.setText(data.getContent());
        MyTools.setTextLine(viewHolder.marketPrice);
        // A new listener is attached on every bind and replaces the old one. Because it captures
        // the final data, a recycled row opens the dialog for the item it currently shows.
        viewHolder.serviceContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ScanDetailDialog dialog = new ScanDetailDialog(ctx);
                dialog.setDescription(data.getIntroduction());
                dialog.setDialogTitle(data.getName());
                dialog.setDialogListener(new DialogSelectListener() {
                    @Override
                    public void onChlidViewClick(View view) {
                        // Dismisses only if the dialog is still showing, so a repeated click on a
                        // dialog view does nothing extra.
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.shoper_detail_service_type_item;
    }

    /**
     * The fields stay package-private so the matching ViewInjector can assign them directly.
     */
    public class ViewHolder extends BaseViewHolder {

        CheckBox serviceCheck;
        TextView serviceName;
        ImageView serviceTicket;
        TextView serviceContent;
        TextView payPrice;
        TextView marketPrice;
        TextView serviceDesc;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
