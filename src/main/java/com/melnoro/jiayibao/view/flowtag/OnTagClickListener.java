/*
 * Callback receiving the FlowTagLayout, the clicked tag view and its position.
 */
package com.melnoro.jiayibao.view.flowtag;

import android.view.View;

/**
 * 描述：标签的点击事件.
 */
public interface OnTagClickListener {
	void onItemClick(FlowTagLayout parent, View view, int position);
}
