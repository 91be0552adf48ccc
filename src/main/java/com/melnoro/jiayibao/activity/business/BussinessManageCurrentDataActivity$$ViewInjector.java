/*
 * Binds the twelve month TextViews of BussinessManageCurrentDataActivity to the views with
 * matching ids, and clears them again. inject looks up each id in source through the ButterKnife
 * finder, casts the view to TextView and stores it in the activity's field of the same name. reset
 * sets the same twelve fields to null. The activity's initListener, setBackStatus and initData all
 * use these fields, so inject has to run before any of them.
 */
package com.melnoro.jiayibao.activity.business;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class BussinessManageCurrentDataActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when the id is absent from source.
   * Each cast throws ClassCastException if the view found there is not a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.business.BussinessManageCurrentDataActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.firstMonth, "field 'firstMonth'");
    target.firstMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.twoMonth, "field 'twoMonth'");
    target.twoMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.threeMonth, "field 'threeMonth'");
    target.threeMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.fourMonth, "field 'fourMonth'");
    target.fourMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.fiveMonth, "field 'fiveMonth'");
    target.fiveMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.sixMonth, "field 'sixMonth'");
    target.sixMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.sevenMonth, "field 'sevenMonth'");
    target.sevenMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.eightMonth, "field 'eightMonth'");
    target.eightMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.nineMonth, "field 'nineMonth'");
    target.nineMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.tenMonth, "field 'tenMonth'");
    target.tenMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.elevenMonth, "field 'elevenMonth'");
    target.elevenMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.twelveMonth, "field 'twelveMonth'");
    target.twelveMonth = (TextView) view;
  }

  /**
   * After reset the activity holds none of the twelve views, so calling its tab methods afterwards
   * would dereference null.
   */
  public static void reset(com.melnoro.jiayibao.activity.business.BussinessManageCurrentDataActivity target) {
    target.firstMonth = null;
    target.twoMonth = null;
    target.threeMonth = null;
    target.fourMonth = null;
    target.fiveMonth = null;
    target.sixMonth = null;
    target.sevenMonth = null;
    target.eightMonth = null;
    target.nineMonth = null;
    target.tenMonth = null;
    target.elevenMonth = null;
    target.twelveMonth = null;
  }
}
