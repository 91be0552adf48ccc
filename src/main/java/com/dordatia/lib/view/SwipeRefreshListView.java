/*
 * A FrameLayout that inflates R.layout.swipe_refresh_listview into itself from both of its
 * constructors.
 */
package com.dordatia.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.internal.PagingListView;
import com.dordatia.library.R;

public class SwipeRefreshListView extends FrameLayout {
	private SwipeRefreshLayout refreshLayout;
	private PagingListView listView;

	public SwipeRefreshListView(Context context) {
		super(context);
		Init(context);
	}

	public SwipeRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init(context);
	}

	private void Init(Context context) {
		// Passing this as the root attaches the inflated views directly as children of this
		// FrameLayout.
		inflate(context, R.layout.swipe_refresh_listview, this);
	}
}
