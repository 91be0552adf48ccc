/*
 * Binds the view with id passwordInputView into the activity's field on inject, and sets that
 * field back to null on reset.
 */
package com.melnoro.jiayibao.activity.refuel;

import android.view.View;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.PasswordInputView;

public class ValidateRefuelChargePayPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ValidateRefuelChargePayPasswordActivity target, Object source) {
    View view;
    // A missing view raises an error that names this field.
    view = finder.findRequiredView(source, R.id.passwordInputView, "field 'passwordInputView'");
    target.passwordInputView = (PasswordInputView) view;
  }

  public static void reset(ValidateRefuelChargePayPasswordActivity target) {
    target.passwordInputView = null;
  }
}
