/*
 * Binds the ten views of the car check screen to the activity's package-visible fields and clears
 * them again. inject looks up each id through the ButterKnife finder, which fails with the given
 * field description when a required view is absent, then casts it to the field's type. reset nulls
 * the same ten fields so the activity stops holding its views.
 */
package com.melnoro.jiayibao.activity.car;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.BreatheView;
import com.melnoro.jiayibao.view.NonScrollListView;

public class DriverCarCheckActivity$$ViewInjector {
	/**
	 * source is the activity or view to search, depending on the finder; each layout view must
	 * really be of the cast type, or the cast fails here at bind time.
	 */
	public static void inject(ButterKnife.Finder finder, final DriverCarCheckActivity target, Object source) {
		target.backTobtn = (ImageView) finder.findRequiredView(source, R.id.backTobtn, "field 'backTobtn'");
		target.breakDownLayout = (LinearLayout) finder.findRequiredView(source, R.id.breakDownLayout, "field 'breakDownLayout'");
		target.breakDownList = (NonScrollListView) finder.findRequiredView(source, R.id.breakDownList, "field 'breakDownList'");
		target.checkResultList = (NonScrollListView) finder.findRequiredView(source, R.id.checkResultList, "field 'checkResultList'");
		target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		// No cast here because titleBarView is a plain View; only its layout params are changed
		// later.
		target.titleBarView = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
		target.driversCarImg = (ImageView) finder.findRequiredView(source, R.id.driversCarImg, "field 'driversCarImg'");
		target.loadingLayout = (RelativeLayout) finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
		target.brvOne = (BreatheView) finder.findRequiredView(source, R.id.brvOne, "field 'brvOne'");
		target.brvTwo = (BreatheView) finder.findRequiredView(source, R.id.brvTwo, "field 'brvTwo'");
	}

	/**
	 * Clears every field that inject set, so it must stay in step with inject when a binding is
	 * added or removed.
	 */
	public static void reset(DriverCarCheckActivity target) {
		target.backTobtn = null;
		target.breakDownLayout = null;
		target.breakDownList = null;
		target.checkResultList = null;
		target.scrollView = null;
		target.titleBarView = null;
		target.driversCarImg = null;
		target.loadingLayout = null;
		target.brvOne = null;
		target.brvTwo = null;
	}
}
