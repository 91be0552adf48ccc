/*
 * Connects MyTwoCodeActivity's nine view fields to views looked up by id in a source through
 * ButterKnife's Finder, and clears them again. inject must run before the activity touches any of
 * these fields; reset returns each of them to null.
 */
package com.melnoro.jiayibao.activity.twocode;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.CircleImageView;

public class MyTwoCodeActivity$$ViewInjector {
	/**
	 * Every lookup is required. The quoted field description is what the finder reports if an id
	 * is absent, and each result is cast to the field's declared type.
	 */
	public static void inject(ButterKnife.Finder finder, final MyTwoCodeActivity target, Object source) {
		target.userHeaderImg = (CircleImageView) finder.findRequiredView(source, R.id.userHeaderImg, "field 'userHeaderImg'");
		target.userNickName = (TextView) finder.findRequiredView(source, R.id.userNickName, "field 'userNickName'");
		target.userCarId = (TextView) finder.findRequiredView(source, R.id.userCarId, "field 'userCarId'");
		target.twoCodeImg = (ImageView) finder.findRequiredView(source, R.id.twoCodeImg, "field 'twoCodeImg'");
		target.applyCodeBtn = (Button) finder.findRequiredView(source, R.id.applyCodeBtn, "field 'applyCodeBtn'");
		target.recommendationRelationshipBtn = (TextView) finder.findRequiredView(source, R.id.recommendationRelationshipBtn, "field 'recommendationRelationshipBtn'");
		target.shareLogo = (ImageView) finder.findRequiredView(source, R.id.shareLogo, "field 'shareLogo'");
		target.shareLayout = (RelativeLayout) finder.findRequiredView(source, R.id.shareLayout, "field 'shareLayout'");
		target.recommendPerson = (TextView) finder.findRequiredView(source, R.id.recommendPerson, "field 'recommendPerson'");
	}

	/**
	 * Drops every reference set by inject, so the activity no longer holds its views.
	 */
	public static void reset(MyTwoCodeActivity target) {
		target.userHeaderImg = null;
		target.userNickName = null;
		target.userCarId = null;
		target.twoCodeImg = null;
		target.applyCodeBtn = null;
		target.recommendationRelationshipBtn = null;
		target.shareLogo = null;
		target.shareLayout = null;
		target.recommendPerson = null;
	}
}
