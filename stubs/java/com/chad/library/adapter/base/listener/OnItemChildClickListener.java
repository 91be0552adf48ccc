// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): listener.OnItemChildClickListener, the members the app calls.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Built on RowTapListener here, not on the library's SimpleClickListener.
 */
public abstract class OnItemChildClickListener extends RowTapListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, BaseViewHolder holder, View row, View clickView, int position) {
        if (clickView != null) {
            onSimpleItemChildClick(adapter, clickView, position);
        }
    }
}
