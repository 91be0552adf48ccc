/*
 * Binds the join button of MyPolicyListActivity by id, and reset sets that field back to null.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyPolicyListActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyPolicyListActivity activity, Object source)
  {
    activity.joinInsuredBtn = ((Button)finder.findRequiredView(source, R.id.joinInsuredBtn, "field 'joinInsuredBtn'"));
  }
  
  public static void reset(MyPolicyListActivity activity)
  {
    activity.joinInsuredBtn = null;
  }
}
