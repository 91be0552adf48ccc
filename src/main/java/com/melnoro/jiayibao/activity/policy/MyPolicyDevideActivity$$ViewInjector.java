/*
 * Binds the nine view fields of MyPolicyDevideActivity to views found under a source, and clears
 * them again. inject looks up each view by resource id through the ButterKnife finder and casts it
 * to the field's declared type. reset sets the same nine fields back to null so the views can be
 * released. The activity reads these fields in its listeners and its request callback, so inject
 * must have run before either of them.
 */
package com.melnoro.jiayibao.activity.policy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.NonScrollListView;

public class MyPolicyDevideActivity$$ViewInjector {
  /**
   * Each lookup is required: the quoted field name is the description the finder reports when the
   * id is absent, and a view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.policy.MyPolicyDevideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.monthPayPrice, "field 'monthPayPrice'");
    target.monthPayPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.devideTotalPrice, "field 'devideTotalPrice'");
    target.devideTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.payBtn, "field 'payBtn'");
    target.payBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.divideDetailList, "field 'divideDetailList'");
    target.divideDetailList = (NonScrollListView) view;
    view = finder.findRequiredView(source, R.id.reimbursement, "field 'reimbursement'");
    target.reimbursement = (TextView) view;
    view = finder.findRequiredView(source, R.id.devideLayout, "field 'devideLayout'");
    target.devideLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.orderDetailLayout, "field 'orderDetailLayout'");
    target.orderDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.orderDetailName, "field 'orderDetailName'");
    target.orderDetailName = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject sets, so a field added to one method needs a matching
   * line in the other.
   */
  public static void reset(com.melnoro.jiayibao.activity.policy.MyPolicyDevideActivity target) {
    target.monthPayPrice = null;
    target.devideTotalPrice = null;
    target.payBtn = null;
    target.divideDetailList = null;
    target.reimbursement = null;
    target.devideLayout = null;
    target.scrollView = null;
    target.orderDetailLayout = null;
    target.orderDetailName = null;
  }
}
