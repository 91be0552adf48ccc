// Stand-in for the app's pull-to-refresh library module (not served): PagingListView asks for the next page when the last row shows; the members the app calls.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PagingListView extends ListView {
    private onLoadingMore listener;
    private boolean needLoadingMore;
    private boolean loading;
    private int pageSize;
    private int mListViewPreLast = -1;

    public interface onLoadingMore {
        void onLoadMoreItems();
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnloadMorelistener(onLoadingMore listener) {
        this.listener = listener;
    }

    public void setNeedLoadingMore(boolean needLoadingMore) {
        this.needLoadingMore = needLoadingMore;
    }

    public void onloadMoreComplete() {
        loading = false;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setmListViewPreLast(int preLast) {
        mListViewPreLast = preLast;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int last = getLastVisiblePosition();
        if (last < mListViewPreLast) {
            mListViewPreLast = -1;
        }
        if (needLoadingMore && listener != null && !loading && getCount() > 0 && last == getCount() - 1
                && last - mListViewPreLast >= Math.max(1, pageSize)) {
            mListViewPreLast = last;
            loading = true;
            listener.onLoadMoreItems();
        }
    }
}
