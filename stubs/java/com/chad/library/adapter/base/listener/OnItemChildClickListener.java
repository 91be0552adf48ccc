// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): listener.OnItemChildClickListener, the members the app calls.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private GestureDetector detector;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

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
                    View view = ((BaseViewHolder) holder).findChildClickView(event.getX() - child.getLeft() - child.getTranslationX(), event.getY() - child.getTop() - child.getTranslationY());
                    if (view != null) {
                        onSimpleItemChildClick(adapter, view, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                    }
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }
}
