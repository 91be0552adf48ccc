/*
 * Binds the five login-screen views into LoginActivity's package-visible fields and clears them
 * again. inject looks each view up by id in source through the finder and casts it to the field's
 * type, and reset nulls the same five fields so the activity keeps no view references afterwards.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class LoginActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when an id is absent from source, and
   * a view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loginBtnLayout, "field 'loginBtnLayout'");
    target.loginBtnLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.userPatrol, "field 'userPatrol'");
    target.userPatrol = (TextView) view;
    view = finder.findRequiredView(source, R.id.userSecret, "field 'userSecret'");
    target.userSecret = (TextView) view;
    view = finder.findRequiredView(source, R.id.mobileLoginLayout, "field 'mobileLoginLayout'");
    target.mobileLoginLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.argreeBtn, "field 'argreeBtn'");
    target.argreeBtn = (ImageView) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.LoginActivity target) {
    target.loginBtnLayout = null;
    target.userPatrol = null;
    target.userSecret = null;
    target.mobileLoginLayout = null;
    target.argreeBtn = null;
  }
}
