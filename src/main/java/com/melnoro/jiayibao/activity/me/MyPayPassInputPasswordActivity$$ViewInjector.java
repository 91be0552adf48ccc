/*
 * Binds the four views of the pay-password entry screen onto the activity's package-private fields
 * by resource id. reset clears them again, so the activity keeps no view references after
 * unbinding.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.PasswordInputView;

public class MyPayPassInputPasswordActivity$$ViewInjector
{
	/**
	 * Each lookup uses findRequiredView, which fails with the quoted field description when the id
	 * is absent from the source's layout. After inject returns, every one of the four fields is
	 * non-null.
	 */
	public static void inject(final ButterKnife.Finder finder, final MyPayPassInputPasswordActivity target, Object source) {
		target.firstInputLayout = (LinearLayout) finder.findRequiredView(source, R.id.firstInputLayout, "field 'firstInputLayout'");
		target.passwordInputView = (PasswordInputView) finder.findRequiredView(source, R.id.passwordInputView, "field 'passwordInputView'");
		target.secondInputLayout = (LinearLayout) finder.findRequiredView(source, R.id.secondInputLayout, "field 'secondInputLayout'");
		target.secondPasswordInputView = (PasswordInputView) finder.findRequiredView(source, R.id.secondPasswordInputView, "field 'secondPasswordInputView'");
	}

	public static void reset(MyPayPassInputPasswordActivity target) {
		target.firstInputLayout = null;
		target.passwordInputView = null;
		target.secondInputLayout = null;
		target.secondPasswordInputView = null;
	}
}
