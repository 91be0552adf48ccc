/*
 * Fills the timeDate field of a ShopOrderProjectTimeAdapter.ViewHolder from a source view through
 * ButterKnife, and reset clears that field again.
 */
package com.melnoro.jiayibao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ShopOrderProjectTimeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopOrderProjectTimeAdapter.ViewHolder target, Object source) {
    View view;
    // If R.id.timeDate is missing, findRequiredView fails with an error that names the 'timeDate'
    // field.
    view = finder.findRequiredView(source, R.id.timeDate, "field 'timeDate'");
    target.timeDate = (TextView) view;
  }

  public static void reset(ShopOrderProjectTimeAdapter.ViewHolder target) {
    target.timeDate = null;
  }
}
