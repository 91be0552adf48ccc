/*
 * Binds the password input view from the source into a ValidatePayPasswordActivity, and clears it
 * again in reset. findRequiredView fails at once if the layout has no view with that id.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ValidatePayPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.ValidatePayPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.passwordInputView, "field 'passwordInputView'");
    target.passwordInputView = (com.melnoro.jiayibao.view.PasswordInputView) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.ValidatePayPasswordActivity target) {
    target.passwordInputView = null;
  }
}
