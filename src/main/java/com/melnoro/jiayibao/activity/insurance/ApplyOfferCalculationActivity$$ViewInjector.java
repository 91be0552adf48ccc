/*
 * Binds the confirm button of ApplyOfferCalculationActivity by id, and reset sets that field back
 * to null.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ApplyOfferCalculationActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ApplyOfferCalculationActivity activity, Object source)
  {
    activity.confirmBtn = ((Button)finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'"));
  }
  
  public static void reset(ApplyOfferCalculationActivity activity)
  {
    activity.confirmBtn = null;
  }
}
