/*
 * Base activity for screens built around a SuperRecyclerView with id list. initView finds it and
 * attaches the subclass's layout manager, refresh colors and load-more listener, and optionally
 * swipe-to-dismiss with a sparse remove animator. Subclasses supply the layout manager, the swipe
 * switch and the refresh and load-more callbacks.
 */
package com.melnoro.jiayibao.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.internal.PagingListView;
import com.melnoro.jiayibao.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SparseItemRemoveAnimator;
import com.malinskiy.superrecyclerview.swipe.SwipeDismissRecyclerViewTouchListener;

public abstract class BaseRecycleListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,PagingListView.onLoadingMore,SwipeDismissRecyclerViewTouchListener.DismissCallbacks{
	
	public SuperRecyclerView mRecycler;
	public SparseItemRemoveAnimator mSparseAnimator;
	public boolean isSwipe = false;
	protected abstract RecyclerView.LayoutManager getLayoutManager();
    /**
     * @description 设置是否可以侧滑，默认为false
     * @param swipe
     * @return void
     */

    public void setSwipe(boolean swipe) {
        // Read only in initView, so it must be set before initView runs.
        isSwipe = swipe;
    }
    
	//是否开通删除此项的功能
	protected abstract boolean isSwipeToDismissEnabled();

    @Override
    protected void initView() {
        mRecycler = (SuperRecyclerView) findViewById(R.id.list);
        mRecycler.setLayoutManager(getLayoutManager());
        mRecycler.setRefreshingColorResources(R.color.colorPrimary, R.color.color_blue, R.color.color_blue_01, R.color.color_blue_02);
        // The remove animator is installed whenever isSwipeToDismissEnabled() is true, but the
        // swipe gesture is set up only when isSwipe is true as well.
        if(isSwipeToDismissEnabled()){//删除动画效果
        if (isSwipe) {
        	mRecycler.setupSwipeToDismiss(this);
        }
        mSparseAnimator = new SparseItemRemoveAnimator();
        mRecycler.getRecyclerView().setItemAnimator(mSparseAnimator);
        }
        mRecycler.setOnloadMorelistener(this);
        mRecycler.NeedLoadMoreContent();
    }


	@Override
	public boolean canDismiss(int position) {
		// Every position may be swiped away.
		return true;
	}

	@Override
	public void onDismiss(RecyclerView recyclerView,int[] reverseSortedPositions) {
		// Marks the animator to skip its next animation once per dismissed position; two positions
		// give two setSkipNext(true) calls. No item is removed from the adapter here, and
		// mSparseAnimator exists because swipe setup requires isSwipeToDismissEnabled().
		for (int position : reverseSortedPositions) {
            mSparseAnimator.setSkipNext(true);
        }
	}
}
