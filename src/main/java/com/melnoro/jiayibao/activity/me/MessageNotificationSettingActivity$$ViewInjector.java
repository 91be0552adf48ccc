/*
 * Binds MessageNotificationSettingActivity's three notification checkboxes and the row that leads
 * to the vibration settings, and clears them again. inject looks each view up by id in source
 * through the finder and casts it to the field's type; reset nulls all four fields.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MessageNotificationSettingActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when an id is absent, and a view of
   * another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MessageNotificationSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ignitionNoticeSlideButton, "field 'ignitionNoticeSlideButton'");
    target.ignitionNoticeSlideButton = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.notificationsFlameoutSlideButton, "field 'notificationsFlameoutSlideButton'");
    target.notificationsFlameoutSlideButton = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.faultNotificationSlideButton, "field 'faultNotificationSlideButton'");
    target.faultNotificationSlideButton = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.notificationLayout, "field 'notificationLayout'");
    target.notificationLayout = (LinearLayout) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.MessageNotificationSettingActivity target) {
    target.ignitionNoticeSlideButton = null;
    target.notificationsFlameoutSlideButton = null;
    target.faultNotificationSlideButton = null;
    target.notificationLayout = null;
  }
}
