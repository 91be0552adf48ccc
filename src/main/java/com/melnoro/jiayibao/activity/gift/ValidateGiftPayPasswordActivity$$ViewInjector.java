/*
 * Binds the password input view of ValidateGiftPayPasswordActivity from the source hierarchy,
 * failing if the id is missing, and clears the reference on reset.
 */
package com.melnoro.jiayibao.activity.gift;

import android.view.View;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.PasswordInputView;

public class ValidateGiftPayPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ValidateGiftPayPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.passwordInputView, "field 'passwordInputView'");
    target.passwordInputView = (PasswordInputView) view;
  }

  public static void reset(ValidateGiftPayPasswordActivity target) {
    target.passwordInputView = null;
  }
}
