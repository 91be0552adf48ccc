/*
 * Wraps a PagingListView child in a SwipeRefreshLayout and adds an optional empty-state view plus
 * load-more wiring. onFinishInflate finds the first PagingListView child and stores it in
 * mListView. Every public list method delegates to that field, so none may be called before
 * inflation finishes. Pull-down refresh and the list's load-more both forward to one
 * onRefrshListener, and onRefreshComplete ends both. A DataSetObserver on the adapter shows the
 * empty view when the adapter has zero items, and onMeasure/onLayout stretch that view over the
 * padded area.
 */
package com.dordatia.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.internal.PagingListView;
import com.dordatia.library.R;

/**
 * 自带loadingmore功能的swiperefreshLayout
 */
public class SwipeRefreshLayoutLoadMoreExtend extends SwipeRefreshLayout {
	public PagingListView mListView;
	private int emptyViewLayoutId;
	private View emptyView;

	private onRefrshListener mRefreshListener;

	public SwipeRefreshLayoutLoadMoreExtend(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayoutLoadMoreExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init(attrs);
	}

	private void Init(AttributeSet attrs) {
		// Pull-down starts disabled; only setNeedPullDownRefresh(true) turns it on.
		setEnabled(false);
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.SwipeRefreshLayoutLoadMoreExtend);
		// A default of 0 means no empty layout, and addEmptyView then inflates nothing.
		emptyViewLayoutId = typedArray.getResourceId(
				R.styleable.SwipeRefreshLayoutLoadMoreExtend_refreshEmptyLayout, 0);
		typedArray.recycle();
	}

	private void addEmptyView() {
		// The null check keeps repeated zero-count notifications from adding a second copy of the
		// empty view.
		if (emptyViewLayoutId != 0 && emptyView == null) {
			emptyView = View.inflate(getContext(), emptyViewLayoutId, null);
			addView(emptyView);
		}
	}

	public void addHeaderView(View v) {
		mListView.addHeaderView(v);
	}

	//在header下添加标题栏，滚动的时候改变透明度(header需要放在透明标题栏下面)
	public void setAlpha(final View v)
	{
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {

			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {
				// With no children, getChildAt(0) below would return null.
				if(absListView.getChildCount()==0){
					return;
				}
				if(i == 0)
				{
					View view = absListView.getChildAt(0);
					//获取item的高度
					int itemHeight = view.getHeight();
					//当item距离顶部大于0且小于headerView的高度，改变其透明度
					if(-view.getTop()<itemHeight && -view.getTop()>itemHeight-v.getHeight())
					{
						// Example: item height 600, title bar height 100, top -550 passes the
						// check (500 < 550 < 600), so f = (600-550)/100 = 0.5 and alpha = 0.5; at
						// top -590, f = 0.1 and alpha = 0.9.
						float f= (itemHeight-Math.abs(view.getTop()))/(v.getHeight()*1.0f);
						//设置透明度
						v.setAlpha(Math.abs(1-f));
					}
					//item距离顶部大于headerview的高度时，透明度为0
					if(-view.getTop()<itemHeight-v.getHeight())
					{
						// Scrolled less than itemHeight minus the bar height, so the bar stays
						// fully transparent.
						v.setAlpha(0);
					}
				}

				// An index of 1 or more means the header row has scrolled fully out of view.
				if (i >= 1){
					//第一个可见项为header之后的item时，完全不透明
					v.setAlpha(1);
				}

			}
		});

	}

	public void setEmptyView(int layoutId) {
		// If an empty view is already shown, it stays in place and the new id is used only after
		// removeEmptyView clears it.
		emptyViewLayoutId = layoutId;
		addEmptyView();
	}

	public PagingListView getReturnListView() {
		return mListView;
	}

	public void setReturnListView(int i) {
		mListView.setmListViewPreLast(i);
	}

	public void removeEmptyView() {
		if (emptyView != null)
			removeView(emptyView);
		// Clearing the field lets the next addEmptyView inflate a fresh view.
		emptyView = null;
	}


	private void getListView() {
		View childView;
		// Only the first PagingListView child is taken; if there is none, mListView stays null and
		// onFinishInflate throws.
		for (int i = 0; i < this.getChildCount(); i++) {
			childView = getChildAt(i);
			if (childView instanceof PagingListView) {
				mListView = (PagingListView) childView;
				break;
			}
		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (emptyView != null) {
			// The empty view gets exactly this layout's size minus padding: for example, width
			// 1080 with 16 padding on each side gives 1048.
			emptyView.measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
							MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (emptyView != null) {
			int l = getPaddingLeft();
			int t = getPaddingTop();
			// This works out to getMeasuredWidth() - getPaddingRight(), so the empty view fills
			// the padded area that was measured.
			int r = l + getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
			int b = t + getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
			emptyView.layout(l, t, r, b);

		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		getListView();
		if (mListView == null || !(mListView instanceof PagingListView)) {
			throw new IllegalStateException("cant get listview or Listview should be extend PagingListView");
		}
	}

	public void setPageSize(int pageSize){
		mListView.setPageSize(pageSize);
	}

	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
		// Each call registers a new observer on the given adapter, and only onChanged switches the
		// empty view.
		adapter.registerDataSetObserver(new DataSetObserver() {

			@Override
			public void onChanged() {
				super.onChanged();
				if (mListView.getAdapter() != null && mListView.getAdapter().getCount() == 0) {
					addEmptyView();
				} else {
					removeEmptyView();
				}

			}
		});
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mListView.setOnItemClickListener(listener);
	}

	/**
	 * One call ends both the pull-down spinner and the list's load-more state, whichever refresh
	 * was running.
	 */
	public void onRefreshComplete() {
		setRefreshing(false);
		mListView.onloadMoreComplete();
	}

	public void setNeedPullDownRefresh(boolean needs) {
		setEnabled(needs);
		if (needs) {
			setOnRefreshListener(new OnRefreshListener() {

				@Override
				public void onRefresh() {
					// The listener is read when the refresh fires, so setRefreshListener may be
					// called before or after this method.
					if (mRefreshListener != null) {
						mRefreshListener.onPullDownRefresh();
					}

				}
			});
		} else {
			setOnRefreshListener(null);
		}
	}

	public void setNeedPullUpRefresh(boolean needs) {
		mListView.setNeedLoadingMore(needs);
		if (needs) {
			mListView.setOnloadMorelistener(new PagingListView.onLoadingMore() {

				@Override
				public void onLoadMoreItems() {
					if (mRefreshListener != null) {
						mRefreshListener.onPullupRefresh();
					}
				}
			});
		} else {
			mListView.setOnloadMorelistener(null);
		}
	}

	public void setRefreshListener(onRefrshListener listener) {
		mRefreshListener = listener;
	}

	public interface onRefrshListener {
		void onPullupRefresh();

		void onPullDownRefresh();

	}

}
