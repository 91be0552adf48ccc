/*
 * Binds the city list and next-step button of ApplyForSelectCityActivity from the laid-out views
 * by id, and sets both fields back to null on reset.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ApplyForSelectCityActivity$$ViewInjector
{
  /**
   * findRequiredView looks each id up in source, and the quoted field name is the text ButterKnife
   * reports when that view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyForSelectCityActivity activity, Object source)
  {
    activity.cityList = ((ListView)finder.findRequiredView(source, R.id.cityList, "field 'cityList'"));
    activity.nextStepBtn = ((Button)finder.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn'"));
  }
  
  public static void reset(ApplyForSelectCityActivity activity)
  {
    activity.cityList = null;
    activity.nextStepBtn = null;
  }
}
