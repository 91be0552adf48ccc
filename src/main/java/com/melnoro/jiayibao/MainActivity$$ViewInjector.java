/*
 * Binds six views of the main screen layout to fields of MainActivity and clears them again.
 * inject looks up each required view by id in the source and casts it to the field's type. reset
 * sets the same six fields to null so the target no longer holds the views.
 */
package com.melnoro.jiayibao;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.view.MyRadioButton;

public class MainActivity$$ViewInjector {
	/**
	 * The quoted text names the field in the error that findRequiredView raises when the id is
	 * absent from the source.
	 */
	public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.MainActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tab_home, "field 'mTabHome'");
		target.mTabHome = (MyRadioButton) view;
		view = finder.findRequiredView(source, R.id.tab_insurance, "field 'mTabInsurance'");
		target.mTabInsurance = (MyRadioButton) view;
		// The tab_huzhu view fills mTabOrder; MainActivity's click handler uses this id for the
		// second tab.
		view = finder.findRequiredView(source, R.id.tab_huzhu, "field 'mTabOrder'");
		target.mTabOrder = (MyRadioButton) view;
		view = finder.findRequiredView(source, R.id.tab_me, "field 'mTabMe'");
		target.mTabMe = (MyRadioButton) view;
		view = finder.findRequiredView(source, R.id.messageHotDot, "field 'messageHotDot'");
		target.messageHotDot = view;
		view = finder.findRequiredView(source, R.id.groupTab, "field 'groupTab'");
		target.groupTab = (LinearLayout) view;
	}

	public static void reset(MainActivity target) {
		target.mTabHome = null;
		target.mTabInsurance = null;
		target.mTabOrder = null;
		target.mTabMe = null;
		target.messageHotDot = null;
		target.groupTab = null;
	}
}
