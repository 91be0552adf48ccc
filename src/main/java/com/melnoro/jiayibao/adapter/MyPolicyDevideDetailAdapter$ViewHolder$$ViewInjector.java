/*
 * Connects MyPolicyDevideDetailAdapter.ViewHolder to its row layout. inject looks up the six ids
 * in the source view and stores each one as a TextView in the matching field, including buyBtn.
 * reset clears the same six fields to null.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyPolicyDevideDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with its quoted field name when the id is missing from the inflated row, so
   * the layout must contain all six.
   */
  public static void inject(ButterKnife.Finder finder, final MyPolicyDevideDetailAdapter.ViewHolder target, Object source) {
    target.stageDate = (TextView) finder.findRequiredView(source, R.id.stageDate, "field 'stageDate'");
    target.stagePrice = (TextView) finder.findRequiredView(source, R.id.stagePrice, "field 'stagePrice'");
    target.repaymentDate = (TextView) finder.findRequiredView(source, R.id.repaymentDate, "field 'repaymentDate'");
    target.repaymentStatus = (TextView) finder.findRequiredView(source, R.id.repaymentStatus, "field 'repaymentStatus'");
    target.overdueDate = (TextView) finder.findRequiredView(source, R.id.overdueDate, "field 'overdueDate'");
    target.buyBtn = (TextView) finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'");
  }

  public static void reset(MyPolicyDevideDetailAdapter.ViewHolder target) {
    target.stageDate = null;
    target.stagePrice = null;
    target.repaymentDate = null;
    target.repaymentStatus = null;
    target.overdueDate = null;
    target.buyBtn = null;
  }
}
