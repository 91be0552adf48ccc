/*
 * Binds SignAppActivity's view fields to views in its layout by id, in ButterKnife's injector
 * style. inject must run before the activity uses those fields, and reset clears them again.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.haibin.calendarview.CalendarView;
import com.melnoro.jiayibao.R;

public class SignAppActivity$$ViewInjector {
  /**
   * Each findRequiredView looks up a view in source by id, and ButterKnife's finder throws when a
   * required view is missing, naming the quoted field. Each cast must match the view type in the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.SignAppActivity target, Object source) {
    target.noBindCarToastLayout = (LinearLayout) finder.findRequiredView(source, R.id.noBindCarToastLayout, "field 'noBindCarToastLayout'");
    target.bindPhoneBtn = (TextView) finder.findRequiredView(source, R.id.bindPhoneBtn, "field 'bindPhoneBtn'");
    target.mCalendarView = (CalendarView) finder.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'");
    target.currentDate = (TextView) finder.findRequiredView(source, R.id.currentDate, "field 'currentDate'");
    target.mTextCurrentDay = (TextView) finder.findRequiredView(source, R.id.tv_current_day, "field 'mTextCurrentDay'");
    target.signBtn = (TextView) finder.findRequiredView(source, R.id.signBtn, "field 'signBtn'");
    target.signDays = (TextView) finder.findRequiredView(source, R.id.signDays, "field 'signDays'");
    target.giftGridView = (GridView) finder.findRequiredView(source, R.id.giftGridView, "field 'giftGridView'");
    target.signRule = (TextView) finder.findRequiredView(source, R.id.signRule, "field 'signRule'");
  }

  /**
   * Nulls all nine fields so the activity no longer holds its views.
   */
  public static void reset(com.melnoro.jiayibao.activity.me.SignAppActivity target) {
    target.noBindCarToastLayout = null;
    target.bindPhoneBtn = null;
    target.mCalendarView = null;
    target.currentDate = null;
    target.mTextCurrentDay = null;
    target.signBtn = null;
    target.signDays = null;
    target.giftGridView = null;
    target.signRule = null;
  }
}
