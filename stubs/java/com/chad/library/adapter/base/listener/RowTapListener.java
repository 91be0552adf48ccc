// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): the tap detection its two click listeners share.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

abstract class RowTapListener extends RecyclerView.SimpleOnItemTouchListener {
    private GestureDetector detector;

    /** A tap on the row of holder; clickView is its child-click view under the tap, or null. */
    abstract void onTap(BaseQuickAdapter adapter, BaseViewHolder holder, View row, View clickView, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = rv.findChildViewUnder(event.getX(), event.getY());
                    if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
                        return false;
                    }
                    BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
                    if (!(holder instanceof BaseViewHolder)) {
                        return false;
                    }
                    View clickView = ((BaseViewHolder) holder).findChildClickView(event.getX() - child.getLeft() - child.getTranslationX(), event.getY() - child.getTop() - child.getTranslationY());
                    onTap(adapter, (BaseViewHolder) holder, child, clickView, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }
}
