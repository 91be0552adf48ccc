/*
 * Binds the five view fields of XiaoJiaInsuranceApplyInputAdapter.ViewHolder to the views of one
 * inflated row, and clears them. inject finds each view by id through the finder and casts it to
 * the field's type; the finder is given a field description to report if the view is absent. reset
 * sets each field back to null.
 */
package com.melnoro.jiayibao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class XiaoJiaInsuranceApplyInputAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final XiaoJiaInsuranceApplyInputAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selectCheck, "field 'selectCheck'");
    target.selectCheck = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.infoName, "field 'infoName'");
    target.infoName = (TextView) view;
    view = finder.findRequiredView(source, R.id.franchiseStatus, "field 'franchiseStatus'");
    target.franchiseStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.insuranceSelectLayout, "field 'insuranceSelectLayout'");
    target.insuranceSelectLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.insurancePrice, "field 'insurancePrice'");
    target.insurancePrice = (TextView) view;
  }

  public static void reset(XiaoJiaInsuranceApplyInputAdapter.ViewHolder target) {
    target.selectCheck = null;
    target.infoName = null;
    target.franchiseStatus = null;
    target.insuranceSelectLayout = null;
    target.insurancePrice = null;
  }
}
