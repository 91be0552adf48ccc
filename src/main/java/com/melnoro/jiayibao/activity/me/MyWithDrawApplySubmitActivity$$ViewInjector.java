/*
 * Holds the withdrawal result screen's six views: two text rows, a confirm and a fail button, and
 * the success and failure panels. inject looks up each one with findRequiredView and casts it into
 * the target. The panels are cast to LinearLayout and the buttons to Button, so the layout must
 * use those types at these ids.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyWithDrawApplySubmitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MyWithDrawApplySubmitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withDrawWay, "field 'withDrawWay'");
    target.withDrawWay = (TextView) view;
    view = finder.findRequiredView(source, R.id.withDrawAmount, "field 'withDrawAmount'");
    target.withDrawAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
    target.confirmBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.failBtn, "field 'failBtn'");
    target.failBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.successLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.failLayout, "field 'failLayout'");
    target.failLayout = (LinearLayout) view;
  }

  /**
   * Nulls the same six fields inject set, so the activity keeps no views after reset.
   */
  public static void reset(com.melnoro.jiayibao.activity.me.MyWithDrawApplySubmitActivity target) {
    target.withDrawWay = null;
    target.withDrawAmount = null;
    target.confirmBtn = null;
    target.failBtn = null;
    target.successLayout = null;
    target.failLayout = null;
  }
}
