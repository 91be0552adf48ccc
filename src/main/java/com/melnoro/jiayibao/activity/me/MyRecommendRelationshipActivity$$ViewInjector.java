/*
 * Binds the three relationship-count TextViews, the ExpandableListView of users and the
 * empty-state layout onto MyRecommendRelationshipActivity by resource id. reset nulls all five.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyRecommendRelationshipActivity$$ViewInjector
{
	/**
	 * findRequiredView fails with the quoted field description for any id absent from the layout.
	 * After inject, the activity can use every one of these fields without null checks.
	 */
	public static void inject(final ButterKnife.Finder finder, final MyRecommendRelationshipActivity target, Object source) {
		target.firstRelationShip = (TextView) finder.findRequiredView(source, R.id.firstRelationShip, "field 'firstRelationShip'");
		target.secondRelationShip = (TextView) finder.findRequiredView(source, R.id.secondRelationShip, "field 'secondRelationShip'");
		target.thirdRelationShip = (TextView) finder.findRequiredView(source, R.id.thirdRelationShip, "field 'thirdRelationShip'");
		target.treeListView = (ExpandableListView) finder.findRequiredView(source, R.id.treeListView, "field 'treeListView'");
		target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
	}

	public static void reset(MyRecommendRelationshipActivity target) {
		target.firstRelationShip = null;
		target.secondRelationShip = null;
		target.thirdRelationShip = null;
		target.treeListView = null;
		target.emptyLayout = null;
	}
}
