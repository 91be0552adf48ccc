/*
 * Connects the buy button, the three status tab layouts and their underline views of
 * MainOrderActivity to its fields, and nulls them again in reset. MainOrderActivity's initListener
 * and initData read these fields right after binding, and its onClick switches on the same layout
 * ids.
 */
package com.melnoro.jiayibao.activity.order;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MainOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainOrderActivity target, Object source) {
    // The button that MainOrderActivity points at H5Helper.toCarservices.
    target.goToOrderBtn = (Button) finder.findRequiredView(source, R.id.goToOrderBtn, "field 'goToOrderBtn'");
    target.noUseLayout = (LinearLayout) finder.findRequiredView(source, R.id.noUseLayout, "field 'noUseLayout'");
    // Each tab line is bound as a plain View. MainOrderActivity only toggles its visibility to
    // mark the selected tab.
    target.noUseLine = finder.findRequiredView(source, R.id.noUseLine, "field 'noUseLine'");
    target.completeLayout = (LinearLayout) finder.findRequiredView(source, R.id.completeLayout, "field 'completeLayout'");
    target.completeLine = finder.findRequiredView(source, R.id.completeLine, "field 'completeLine'");
    target.cancelLayout = (LinearLayout) finder.findRequiredView(source, R.id.cancelLayout, "field 'cancelLayout'");
    target.cancelLine = finder.findRequiredView(source, R.id.cancelLine, "field 'cancelLine'");
  }

  /**
   * Clears all seven bound fields after the views are released.
   */
  public static void reset(MainOrderActivity target) {
    target.goToOrderBtn = null;
    target.noUseLayout = null;
    target.noUseLine = null;
    target.completeLayout = null;
    target.completeLine = null;
    target.cancelLayout = null;
    target.cancelLine = null;
  }
}
