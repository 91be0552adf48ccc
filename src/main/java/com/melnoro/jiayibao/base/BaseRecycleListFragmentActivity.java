/*
 * Fragment counterpart of BaseRecycleListActivity: the same SuperRecyclerView setup with different
 * refresh colors, except that mRecycler is filled by Butter Knife injection rather than
 * findViewById. Injection must therefore run before initView. Subclasses supply the layout
 * manager, the swipe switch and the refresh and load-more callbacks.
 */
package com.melnoro.jiayibao.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.internal.PagingListView;
import com.melnoro.jiayibao.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SparseItemRemoveAnimator;
import com.malinskiy.superrecyclerview.swipe.SwipeDismissRecyclerViewTouchListener;

public abstract class BaseRecycleListFragmentActivity extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,PagingListView.onLoadingMore,SwipeDismissRecyclerViewTouchListener.DismissCallbacks{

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
        // mRecycler is assigned by the generated ViewInjector from R.id.list; if initView ran
        // first, this line would throw NullPointerException.
        mRecycler.setLayoutManager(getLayoutManager());
        mRecycler.setRefreshingColorResources(R.color.colorAccent, R.color.purple_color, R.color.purple_press_color, R.color.colorAccent);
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
		return true;
	}

	@Override
	public void onDismiss(RecyclerView recyclerView,int[] reverseSortedPositions) {
		// Marks the animator to skip its next animation once per dismissed position; no item is
		// removed from the adapter here.
		for (int position : reverseSortedPositions) {
            mSparseAnimator.setSkipNext(true);
        }
	}
}
