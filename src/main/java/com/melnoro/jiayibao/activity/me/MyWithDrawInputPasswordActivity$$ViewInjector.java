/*
 * Holds the password screen's prompt text and PasswordInputView, both looked up by required id
 * into the target. reset nulls both fields so the activity no longer holds them.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.PasswordInputView;

public class MyWithDrawInputPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MyWithDrawInputPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inputPasswordText, "field 'inputPasswordText'");
    target.inputPasswordText = (TextView) view;
    view = finder.findRequiredView(source, R.id.passwordInputView, "field 'passwordInputView'");
    target.passwordInputView = (PasswordInputView) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.MyWithDrawInputPasswordActivity target) {
    target.inputPasswordText = null;
    target.passwordInputView = null;
  }
}
