/*
 * Connects the list, pull-to-refresh, empty-state, filter-tab and indicator views of
 * GiftOrderActivity to its fields, and nulls them again in reset. inject must run before
 * GiftOrderActivity's initView, initListener and initData, because those methods use these fields
 * without null checks.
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

public class GiftOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiftOrderActivity target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.buyGiftLayout = (LinearLayout) finder.findRequiredView(source, R.id.buyGiftLayout, "field 'buyGiftLayout'");
    target.buyGiftBtn = (TextView) finder.findRequiredView(source, R.id.buyGiftBtn, "field 'buyGiftBtn'");
    // The field frameLayout is bound to the view with id recyclerContainer, not to an id of the
    // same name. GiftOrderActivity hides this view when the list is empty.
    target.frameLayout = (FrameLayout) finder.findRequiredView(source, R.id.recyclerContainer, "field 'frameLayout'");
    target.allBtn = (TextView) finder.findRequiredView(source, R.id.allBtn, "field 'allBtn'");
    target.waitPayBtn = (TextView) finder.findRequiredView(source, R.id.waitPayBtn, "field 'waitPayBtn'");
    target.completeBtn = (TextView) finder.findRequiredView(source, R.id.completeBtn, "field 'completeBtn'");
    target.closeBtn = (TextView) finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn'");
    // Each required lookup throws if its id is missing from the layout. This includes
    // filterContainer, which initView hides right after binding.
    target.filterContainer = (RelativeLayout) finder.findRequiredView(source, R.id.filterContainer, "field 'filterContainer'");
    // The four indicators are bound as plain Views with no cast. refreshIndicator only changes
    // their visibility.
    target.indicator1 = finder.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    target.indicator2 = finder.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    target.indicator3 = finder.findRequiredView(source, R.id.indicator3, "field 'indicator3'");
    target.indicator4 = finder.findRequiredView(source, R.id.indicator4, "field 'indicator4'");
  }

  /**
   * Nulls every field that inject set, so the activity keeps no references to the released views.
   */
  public static void reset(GiftOrderActivity target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.buyGiftLayout = null;
    target.buyGiftBtn = null;
    target.frameLayout = null;
    target.allBtn = null;
    target.waitPayBtn = null;
    target.completeBtn = null;
    target.closeBtn = null;
    target.filterContainer = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
    target.indicator4 = null;
  }
}
