package com.melnoro.jiayibao.view.flowtag;

import java.util.List;

/**
 * 描述：标签选择事件.
 *
 */
public interface OnTagSelectListener {
	/**
	 * @param parent 　parent
	 * @param selectedList 选择的position集合
	 */
	void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
