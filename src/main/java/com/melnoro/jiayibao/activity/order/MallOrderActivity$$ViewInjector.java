/*
 * Binds MallOrderActivity's view fields to views found in the given source through ButterKnife's
 * Finder, and clears them again. inject assigns fourteen package-private fields of the target from
 * layout ids, and reset sets the same fourteen fields back to null. The activity's listeners and
 * adapter setup dereference these fields, so inject has to run before them.
 */
package com.melnoro.jiayibao.activity.order;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MallOrderActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a missing id fails at bind time. The quoted
     * field description names the field in that error.
     */
    public static void inject(ButterKnife.Finder finder, final MallOrderActivity target, Object source) {
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.buyGiftLayout = (LinearLayout) finder.findRequiredView(source, R.id.buyGiftLayout, "field 'buyGiftLayout'");
        target.buyGiftBtn = (TextView) finder.findRequiredView(source, R.id.buyGiftBtn, "field 'buyGiftBtn'");
        // The field name and the id differ here: frameLayout is bound to the recyclerContainer
        // view.
        target.frameLayout = (FrameLayout) finder.findRequiredView(source, R.id.recyclerContainer, "field 'frameLayout'");
        target.allBtn = (TextView) finder.findRequiredView(source, R.id.allBtn, "field 'allBtn'");
        target.waitPayBtn = (TextView) finder.findRequiredView(source, R.id.waitPayBtn, "field 'waitPayBtn'");
        target.completeBtn = (TextView) finder.findRequiredView(source, R.id.completeBtn, "field 'completeBtn'");
        target.closeBtn = (TextView) finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn'");
        target.indicator1 = (FrameLayout) finder.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
        target.indicator2 = (FrameLayout) finder.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
        target.indicator3 = (FrameLayout) finder.findRequiredView(source, R.id.indicator3, "field 'indicator3'");
        target.indicator4 = (FrameLayout) finder.findRequiredView(source, R.id.indicator4, "field 'indicator4'");
        target.filterContainer = (RelativeLayout) finder.findRequiredView(source, R.id.filterContainer, "field 'filterContainer'");
    }

    /**
     * Nulls exactly the fields inject assigned, so the target holds no views after it runs.
     */
    public static void reset(MallOrderActivity target) {
        target.recyclerView = null;
        target.refreshLayout = null;
        target.buyGiftLayout = null;
        target.buyGiftBtn = null;
        target.frameLayout = null;
        target.allBtn = null;
        target.waitPayBtn = null;
        target.completeBtn = null;
        target.closeBtn = null;
        target.indicator1 = null;
        target.indicator2 = null;
        target.indicator3 = null;
        target.indicator4 = null;
        target.filterContainer = null;
    }
}
