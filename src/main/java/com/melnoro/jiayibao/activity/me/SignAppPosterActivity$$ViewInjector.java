/*
 * Binds each annotated view field of SignAppPosterActivity to its view in the inflated layout, and
 * later clears those references. inject and reset cover the same twelve fields, so a field added
 * to one must also be added to the other.
 */
package com.melnoro.jiayibao.activity.me;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class SignAppPosterActivity$$ViewInjector {
  /**
   * Each lookup resolves the id against source through finder and casts the view to the field's
   * declared type. The quoted field name appears in the error findRequiredView raises when the id
   * is absent. A layout whose view has a different type fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.SignAppPosterActivity target, Object source) {
    target.backBtns = (android.widget.ImageView) finder.findRequiredView(source, R.id.backBtns, "field 'backBtns'");
    target.titleTxts = (android.widget.TextView) finder.findRequiredView(source, R.id.titleTxts, "field 'titleTxts'");
    target.shareToWxFriendLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.shareToWxFriendLayout, "field 'shareToWxFriendLayout'");
    target.shareToWxCircleLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.shareToWxCircleLayout, "field 'shareToWxCircleLayout'");
    target.downLoadPicLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.downLoadPicLayout, "field 'downLoadPicLayout'");
    target.gallery = (android.widget.Gallery) finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.shareToImgLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.shareToImgLayout, "field 'shareToImgLayout'");
    target.posterOfDay = (android.widget.TextView) finder.findRequiredView(source, R.id.posterOfDay, "field 'posterOfDay'");
    target.posterOfMonth = (android.widget.TextView) finder.findRequiredView(source, R.id.posterOfMonth, "field 'posterOfMonth'");
    target.posterImg = (android.widget.ImageView) finder.findRequiredView(source, R.id.posterImg, "field 'posterImg'");
    target.twoCodeImg = (android.widget.ImageView) finder.findRequiredView(source, R.id.twoCodeImg, "field 'twoCodeImg'");
    target.titleBarLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'");
  }

  /**
   * Nulls every bound view so the activity no longer holds references into the view tree after
   * reset.
   */
  public static void reset(com.melnoro.jiayibao.activity.me.SignAppPosterActivity target) {
    target.backBtns = null;
    target.titleTxts = null;
    target.shareToWxFriendLayout = null;
    target.shareToWxCircleLayout = null;
    target.downLoadPicLayout = null;
    target.gallery = null;
    target.shareToImgLayout = null;
    target.posterOfDay = null;
    target.posterOfMonth = null;
    target.posterImg = null;
    target.twoCodeImg = null;
    target.titleBarLayout = null;
  }
}
