/*
 * Binds MyDepositRecordDetailActivity's rule text view and the layout that wraps it from the given
 * source through ButterKnife's finder. reset sets both fields back to null.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyDepositRecordDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MyDepositRecordDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the view is missing, so both ids must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ruleContent, "field 'ruleContent'");
    target.ruleContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ruleLayout, "field 'ruleLayout'");
    target.ruleLayout = (LinearLayout) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.MyDepositRecordDetailActivity target) {
    target.ruleContent = null;
    target.ruleLayout = null;
  }
}
