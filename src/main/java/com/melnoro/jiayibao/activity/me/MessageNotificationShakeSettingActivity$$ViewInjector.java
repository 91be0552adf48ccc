/*
 * Binds the four vibration-setting checkboxes of MessageNotificationShakeSettingActivity and
 * clears them again. inject looks each up by id in source and casts it to CheckBox; reset nulls
 * all four fields.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MessageNotificationShakeSettingActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the field description, and a view that is not a
   * CheckBox fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MessageNotificationShakeSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slightSlideButton, "field 'slightSlideButton'");
    target.slightSlideButton = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.abNormalSlideButton, "field 'abNormalSlideButton'");
    target.abNormalSlideButton = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.strongSlideButton, "field 'strongSlideButton'");
    target.strongSlideButton = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.afoulSlideButton, "field 'afoulSlideButton'");
    target.afoulSlideButton = (CheckBox) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.MessageNotificationShakeSettingActivity target) {
    target.slightSlideButton = null;
    target.abNormalSlideButton = null;
    target.strongSlideButton = null;
    target.afoulSlideButton = null;
  }
}
