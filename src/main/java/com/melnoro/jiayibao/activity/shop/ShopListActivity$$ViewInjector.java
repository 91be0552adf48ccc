/*
 * Copies views from an inflated layout into the fields of a ShopListActivity, and later clears
 * them again. inject looks up each of the seventeen views by resource id through the ButterKnife
 * finder and casts it to the field's type. reset sets the same seventeen fields back to null.
 * inject must run after the layout exists, and the fields must not be used after reset.
 */
package com.melnoro.jiayibao.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ShopListActivity$$ViewInjector {
  /**
   * findRequiredView takes the source, an activity or a view root, plus the id. The string names
   * the field, so a failed lookup can report which binding was missing instead of leaving a silent
   * null. The target fields are package-private, which lets this class, in the same package,
   * assign them directly.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.shop.ShopListActivity target, Object source) {
    target.searchContent = (EditText) finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    target.searchBtn = (TextView) finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.allLayout = (RelativeLayout) finder.findRequiredView(source, R.id.allLayout, "field 'allLayout'");
    target.allText = (TextView) finder.findRequiredView(source, R.id.allText, "field 'allText'");
    target.allLine = (View) finder.findRequiredView(source, R.id.allLine, "field 'allLine'");
    target.wishLayout = (RelativeLayout) finder.findRequiredView(source, R.id.wishLayout, "field 'wishLayout'");
    target.wishText = (TextView) finder.findRequiredView(source, R.id.wishText, "field 'wishText'");
    target.wishLine = (View) finder.findRequiredView(source, R.id.wishLine, "field 'wishLine'");
    target.keepFitLayout = (RelativeLayout) finder.findRequiredView(source, R.id.keepFitLayout, "field 'keepFitLayout'");
    target.keepFitText = (TextView) finder.findRequiredView(source, R.id.keepFitText, "field 'keepFitText'");
    target.keepFitLine = (View) finder.findRequiredView(source, R.id.keepFitLine, "field 'keepFitLine'");
    target.beautyLayout = (RelativeLayout) finder.findRequiredView(source, R.id.beautyLayout, "field 'beautyLayout'");
    target.beautyText = (TextView) finder.findRequiredView(source, R.id.beautyText, "field 'beautyText'");
    target.beautyLine = (View) finder.findRequiredView(source, R.id.beautyLine, "field 'beautyLine'");
    target.repairLayout = (RelativeLayout) finder.findRequiredView(source, R.id.repairLayout, "field 'repairLayout'");
    target.repairText = (TextView) finder.findRequiredView(source, R.id.repairText, "field 'repairText'");
    target.repairLine = (View) finder.findRequiredView(source, R.id.repairLine, "field 'repairLine'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity no longer holds
   * references to its views once they are released.
   */
  public static void reset(com.melnoro.jiayibao.activity.shop.ShopListActivity target) {
    target.searchContent = null;
    target.searchBtn = null;
    target.allLayout = null;
    target.allText = null;
    target.allLine = null;
    target.wishLayout = null;
    target.wishText = null;
    target.wishLine = null;
    target.keepFitLayout = null;
    target.keepFitText = null;
    target.keepFitLine = null;
    target.beautyLayout = null;
    target.beautyText = null;
    target.beautyLine = null;
    target.repairLayout = null;
    target.repairText = null;
    target.repairLine = null;
  }
}
