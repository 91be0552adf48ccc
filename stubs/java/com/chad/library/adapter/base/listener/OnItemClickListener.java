// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): listener.OnItemClickListener, the members the app calls.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener extends RowTapListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, BaseViewHolder holder, View row, View clickView, int position) {
        int type = holder.getItemViewType();
        // Unlike the library, footer and loading-more rows still reach onSimpleItemClick here.
        if (type != BaseQuickAdapter.HEADER_VIEW && type != BaseQuickAdapter.EMPTY_VIEW && clickView == null) {
            onSimpleItemClick(adapter, row, position);
        }
    }
}
