// Stand-in for SmartRefreshLayout 1.x (not served for androidx): wraps its content in an androidx SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final SwipeRefreshLayout swipe;
    private OnRefreshListener onRefreshListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnRefreshListener(this::notifyRefresh);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 0) {
            View content = getChildAt(0);
            removeViewAt(0);
            swipe.addView(content);
        }
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void autoRefresh() {
        swipe.setRefreshing(true);
        notifyRefresh();
    }

    public void finishRefresh() {
        swipe.setRefreshing(false);
    }

    /**
     * Empty in this stub, so no pull-up load-more ever happens, whereas SmartRefreshLayout turns
     * its load-more footer on or off here.
     */
    public void setEnableLoadMore(boolean enabled) {
    }

    public void setEnableAutoLoadMore(boolean enabled) {
    }

    private void notifyRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }
}
