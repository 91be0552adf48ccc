/*
 * Binds the two views that BindRecommendPersonActivity uses by looking them up by id in source,
 * and reset clears both fields again.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class BindRecommendPersonActivity$$ViewInjector {
  /**
   * The string passed with each id names the field, for ButterKnife's error when a required view
   * is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.BindRecommendPersonActivity target, Object source) {
    target.recommendPersonPhone = (EditText) finder.findRequiredView(source, R.id.recommendPersonPhone, "field 'recommendPersonPhone'");
    target.bindBtn = (Button) finder.findRequiredView(source, R.id.bindBtn, "field 'bindBtn'");
  }

  public static void reset(com.melnoro.jiayibao.activity.me.BindRecommendPersonActivity target) {
    target.recommendPersonPhone = null;
    target.bindBtn = null;
  }
}
