package com.melnoro.jiayibao.view.flowtag;

/**
 * 描述：初始化选中的Position接口.
 *
 */
public interface OnInitSelectedPosition {
    /**
     * 根据position索引，判断是否默认选中
     *
     * @param position
     */
    boolean isSelectedPosition(int position);
}
