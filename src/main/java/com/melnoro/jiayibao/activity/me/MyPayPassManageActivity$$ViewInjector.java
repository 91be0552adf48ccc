/*
 * Binds the reset-password row and its label TextView into the manage activity by resource id, and
 * nulls both in reset. findRequiredView fails with the quoted field text when either id is
 * missing.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyPayPassManageActivity$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final MyPayPassManageActivity target, Object source) {
		target.updatePayPassLayout = (LinearLayout) finder.findRequiredView(source, R.id.updatePayPassLayout, "field 'updatePayPassLayout'");
		target.settingPayName = (TextView) finder.findRequiredView(source, R.id.settingPayName, "field 'settingPayName'");
	}

	public static void reset(MyPayPassManageActivity target) {
		target.updatePayPassLayout = null;
		target.settingPayName = null;
	}
}
