// Stand-in for the app's fork of SuperRecyclerView (not served): a RecyclerView in a SwipeRefreshLayout with paged load-more and an empty state; the members the app calls.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.internal.PagingListView;
import com.malinskiy.superrecyclerview.swipe.SwipeDismissRecyclerViewTouchListener;

public class SuperRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout swipeToRefresh;
    private final TextView emptyView;
    private final ProgressBar moreProgress;
    private PagingListView.onLoadingMore loadMoreListener;
    private boolean needLoadMore;
    private boolean loadingMore;
    private boolean showLoadingView = true;
    private int pageSize;
    private int requestedCount;

    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        moreProgress = new ProgressBar(context);
        moreProgress.setVisibility(View.GONE);
        addView(moreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!needLoadMore || loadingMore || loadMoreListener == null || adapter == null || manager == null || manager.getChildCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        if (count < requestedCount) {
            requestedCount = 0;
        }
        if (manager.getPosition(manager.getChildAt(manager.getChildCount() - 1)) == count - 1 && count - requestedCount >= Math.max(1, pageSize)) {
            requestedCount = count;
            loadingMore = true;
            moreProgress.setVisibility(showLoadingView ? View.VISIBLE : View.GONE);
            loadMoreListener.onLoadMoreItems();
        }
    }

    private void updateEmptyView() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        emptyView.setVisibility(adapter != null && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter<?> old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    public void setRefreshingColorResources(int color1, int color2, int color3, int color4) {
        swipeToRefresh.setColorSchemeResources(color1, color2, color3, color4);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setupSwipeToDismiss(SwipeDismissRecyclerViewTouchListener.DismissCallbacks callbacks) {
        new ItemTouchHelper(new SwipeDismissRecyclerViewTouchListener(recyclerView, callbacks)).attachToRecyclerView(recyclerView);
    }

    public void setOnloadMorelistener(PagingListView.onLoadingMore listener) {
        loadMoreListener = listener;
    }

    public void NeedLoadMoreContent() {
        needLoadMore = true;
    }

    public void OnloadMoreComplete() {
        loadingMore = false;
        moreProgress.setVisibility(View.GONE);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void isNeedLoadingViewShow(boolean show) {
        showLoadingView = show;
    }

    public void setOnItemClickListener(ItemClickSupport.OnItemClickListener listener) {
        recyclerView.addOnItemTouchListener(new ItemClickSupport(recyclerView, listener));
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }
}
