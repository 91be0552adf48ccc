/*
 * Lays out adapter-made tag views left to right, wrapping to a new row when the next tag would
 * overflow the width, and tracks which tags are selected. setAdapter and any later data change run
 * reloadData, which rebuilds every child in adapter order and resets the selection to what the
 * adapter reports through OnInitSelectedPosition. A tag click updates the selected state and the
 * position list, then reports a copy to the listener. onMeasure and onLayout apply the same
 * wrapping rule, so the measured size matches where children are placed.
 */
package com.melnoro.jiayibao.view.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：子 View 由 adapter 生成，一行放不下时换行。
 * 选择模式：0 不可选，1 单选（再点一次取消），2 多选；选择变化时回调 OnTagSelectListener
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Modes 0 and 1 are named; any other value, such as 2, takes the multi-select branch in
     * onTagClick.
     */
    private static final int FLOW_TAG_CHECKED_NONE = 0;
    private static final int FLOW_TAG_CHECKED_SINGLE = 1;

    private int tagCheckMode = FLOW_TAG_CHECKED_NONE;
    private ListAdapter adapter;
    private OnTagSelectListener onTagSelectListener;
    /**
     * Adapter positions of the selected tags; they double as child indices because reloadData adds
     * exactly one child per position, in order.
     */
    private final List<Integer> selected = new ArrayList<>();
    /**
     * Any notifyDataSetChanged on the adapter rebuilds all tags and resets the selection.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagMode) {
        this.tagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.onTagSelectListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so its later changes no longer rebuild this
        // layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so every reload creates fresh views.
            final View child = adapter.getView(i, null, this);
            if (adapter instanceof OnInitSelectedPosition && ((OnInitSelectedPosition) adapter).isSelectedPosition(i)) {
                selected.add(i);
                child.setSelected(true);
            }
            // Every tag gets a 5 dp margin on all sides, which the measure and layout passes add
            // to its size.
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(child, lp);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(child, position);
                }
            });
        }
    }

    private void onTagClick(View child, int position) {
        if (tagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // Clicking a selected tag deselects it in every mode.
        boolean select = !child.isSelected();
        if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            // Single mode clears all other selections first, so at most one position stays in the
            // list.
            for (int index : selected) {
                getChildAt(index).setSelected(false);
            }
            selected.clear();
        } else {
            // The boxed Integer makes this remove by value, not by index, so a multi-select click
            // never leaves a duplicate.
            selected.remove(Integer.valueOf(position));
        }
        child.setSelected(select);
        if (select) {
            selected.add(position);
        }
        if (onTagSelectListener != null) {
            // The listener gets a copy, so it can't change this layout's list.
            onTagSelectListener.onItemSelect(this, new ArrayList<>(selected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every tag goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test lets an over-wide tag start a row alone instead of leaving an
            // empty row before it. With a 300 px limit and three 120 px tags (margins included),
            // the third wraps, giving width 240 and a height of both rows' tallest tags summed.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given; otherwise resolveSize clamps the content width to any
        // at-most limit.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrapping rule as onMeasure, measured from the final bounds, so children sit where
        // measurement assumed.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Parameters that fail this check are converted by generateLayoutParams(LayoutParams) when a
     * child is added, so the casts to MarginLayoutParams in measure and layout hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
