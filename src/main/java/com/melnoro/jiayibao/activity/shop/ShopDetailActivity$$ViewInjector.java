/*
 * Looks up each widget of ShopDetailActivity by its resource id and stores it in the matching
 * activity field, and can null those fields again. inject has to run once the layout has been set
 * and before the activity reads any of the fields. reset undoes it, so the activity no longer
 * holds its views.
 */
package com.melnoro.jiayibao.activity.shop;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.NonScrollListView;
import com.youth.banner.Banner;

/**
 * Has only static methods tied to ShopDetailActivity. It writes the activity's widget fields
 * directly, which works because those fields are package-private and this class is in the same
 * package.
 */
public class ShopDetailActivity$$ViewInjector {
  /**
   * source is the object that finder searches for views. Each findRequiredView call looks up one
   * id and fails with an error naming the quoted field if the view is absent, so a layout missing
   * any of these 23 ids stops binding. Each cast must match the widget type used in the layout, or
   * a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.shop.ShopDetailActivity target, Object source) {
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.shopBanner = (Banner) finder.findRequiredView(source, R.id.shopBanner, "field 'shopBanner'");
    target.shopName = (TextView) finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopOpenTime = (TextView) finder.findRequiredView(source, R.id.shopOpenTime, "field 'shopOpenTime'");
    target.beautyLayout = (LinearLayout) finder.findRequiredView(source, R.id.beautyLayout, "field 'beautyLayout'");
    target.washLayout = (LinearLayout) finder.findRequiredView(source, R.id.washLayout, "field 'washLayout'");
    target.repairLayout = (LinearLayout) finder.findRequiredView(source, R.id.repairLayout, "field 'repairLayout'");
    target.keepFitLayout = (LinearLayout) finder.findRequiredView(source, R.id.keepFitLayout, "field 'keepFitLayout'");
    target.helpLayout = (LinearLayout) finder.findRequiredView(source, R.id.helpLayout, "field 'helpLayout'");
    target.shopAddress = (TextView) finder.findRequiredView(source, R.id.shopAddress, "field 'shopAddress'");
    target.goToShopAddress = (LinearLayout) finder.findRequiredView(source, R.id.goToShopAddress, "field 'goToShopAddress'");
    target.shopPhone = (LinearLayout) finder.findRequiredView(source, R.id.shopPhone, "field 'shopPhone'");
    target.serviceListView = (NonScrollListView) finder.findRequiredView(source, R.id.serviceListView, "field 'serviceListView'");
    target.commentList = (NonScrollListView) finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.payPrice = (TextView) finder.findRequiredView(source, R.id.payPrice, "field 'payPrice'");
    target.marketPrice = (TextView) finder.findRequiredView(source, R.id.marketPrice, "field 'marketPrice'");
    target.orderProjectName = (TextView) finder.findRequiredView(source, R.id.orderProjectName, "field 'orderProjectName'");
    target.orderBtn = (Button) finder.findRequiredView(source, R.id.orderBtn, "field 'orderBtn'");
    target.commentLayout = (LinearLayout) finder.findRequiredView(source, R.id.commentLayout, "field 'commentLayout'");
    target.selectProjectLayout = (LinearLayout) finder.findRequiredView(source, R.id.selectProjectLayout, "field 'selectProjectLayout'");
    target.moreNextImg = (ImageView) finder.findRequiredView(source, R.id.moreNextImg, "field 'moreNextImg'");
    target.backBtn = (ImageView) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Nulls the same 23 fields in the same order as inject, so afterwards none of the views is
   * referenced from the activity. Any field added to inject needs a matching line here.
   */
  public static void reset(com.melnoro.jiayibao.activity.shop.ShopDetailActivity target) {
    target.tabLayout = null;
    target.shopBanner = null;
    target.shopName = null;
    target.shopOpenTime = null;
    target.beautyLayout = null;
    target.washLayout = null;
    target.repairLayout = null;
    target.keepFitLayout = null;
    target.helpLayout = null;
    target.shopAddress = null;
    target.goToShopAddress = null;
    target.shopPhone = null;
    target.serviceListView = null;
    target.commentList = null;
    target.payPrice = null;
    target.marketPrice = null;
    target.orderProjectName = null;
    target.orderBtn = null;
    target.commentLayout = null;
    target.selectProjectLayout = null;
    target.moreNextImg = null;
    target.backBtn = null;
    target.scrollView = null;
  }
}
