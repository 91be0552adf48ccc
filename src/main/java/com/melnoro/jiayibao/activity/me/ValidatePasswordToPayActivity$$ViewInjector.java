/*
 * Binds the payment-password screen's single PasswordInputView by resource id in inject, and nulls
 * that field again in reset.
 */
package com.melnoro.jiayibao.activity.me;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.PasswordInputView;

public class ValidatePasswordToPayActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ValidatePasswordToPayActivity target, Object source) {
        target.passwordInputView = (PasswordInputView) finder.findRequiredView(source, R.id.passwordInputView, "field 'passwordInputView'");
    }

    public static void reset(ValidatePasswordToPayActivity target) {
        target.passwordInputView = null;
    }
}
