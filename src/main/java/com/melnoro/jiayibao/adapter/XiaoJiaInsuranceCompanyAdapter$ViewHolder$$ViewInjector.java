/*
 * Binds the three view fields of XiaoJiaInsuranceCompanyAdapter.ViewHolder to the views of an
 * inflated row, and nulls them again. inject finds each required view by id and casts it to the
 * field's type; reset clears all three fields.
 */
package com.melnoro.jiayibao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class XiaoJiaInsuranceCompanyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final XiaoJiaInsuranceCompanyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selectCheck, "field 'selectCheck'");
    target.selectCheck = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.recommendStatus, "field 'recommendStatus'");
    target.recommendStatus = (TextView) view;
  }

  public static void reset(XiaoJiaInsuranceCompanyAdapter.ViewHolder target) {
    target.selectCheck = null;
    target.companyName = null;
    target.recommendStatus = null;
  }
}
