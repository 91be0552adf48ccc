/*
 * Binds the three views of MyOrderCancelActivity by resource id into its package-visible fields,
 * and clears them again when asked.
 */
package com.melnoro.jiayibao.activity.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

// Generated code from Butter Knife. Do not modify!
public class MyOrderCancelActivity$$ViewInjector {

  /**
   * Each lookup uses findRequiredView, which fails instead of returning null when the id is
   * missing, so after inject all three fields are set.
   */
  public static void inject(final ButterKnife.Finder finder, final MyOrderCancelActivity target,
      Object source) {
    target.radioGroup = (RadioGroup) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.reMarkText = (EditText) finder.findRequiredView(source, R.id.reMarkText, "field 'reMarkText'");
    target.submitBtn = (Button) finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
  }

  /**
   * Nulls the same three fields so the target no longer holds the views.
   */
  public static void reset(final MyOrderCancelActivity target) {
    target.radioGroup = null;
    target.reMarkText = null;
    target.submitBtn = null;
  }
}
