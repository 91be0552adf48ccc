/*
 * Binds each view field of UserActivity to its view in an inflated layout by resource id, and
 * later clears those fields. inject looks up every id through the ButterKnife finder on the given
 * source and casts each result to the field's declared type. reset sets the same fields back to
 * null. The fields here must match the activity's declarations and the layout's ids one for one,
 * because a missing id or a mismatched widget class stops injection.
 */
package com.melnoro.jiayibao.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.CircleImageView;

/**
 * Static helper with no state of its own; everything it touches lives in the UserActivity instance
 * passed in.
 */
public class UserActivity$$ViewInjector {
  /**
   * findRequiredView throws an error whose text includes the description, e.g. "field
   * 'userPhone'", when the id is absent from source. Lookups run top to bottom, so a failure
   * part-way leaves the earlier fields assigned and the later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final UserActivity target, Object source) {
    // CircleImageView, like SuperTextView and SwipeRefreshLayout below, must be the class actually
    // used for that id in the layout, or the cast throws ClassCastException.
    target.userHeaderImg = (CircleImageView) finder.findRequiredView(source, R.id.userHeaderImg, "field 'userHeaderImg'");
    target.scoreImageView = (ImageView) finder.findRequiredView(source, R.id.scoreImageView, "field 'scoreImageView'");
    target.userPhone = (TextView) finder.findRequiredView(source, R.id.userPhone, "field 'userPhone'");
    target.meBagLayout = (FrameLayout) finder.findRequiredView(source, R.id.meBagLayout, "field 'meBagLayout'");
    target.meBagLayout1 = (FrameLayout) finder.findRequiredView(source, R.id.meBagLayout1, "field 'meBagLayout1'");
    target.meCarCenterLayout = (FrameLayout) finder.findRequiredView(source, R.id.meCarCenterLayout, "field 'meCarCenterLayout'");
    target.meTwoCodeLayout = (FrameLayout) finder.findRequiredView(source, R.id.meTwoCodeLayout, "field 'meTwoCodeLayout'");
    target.servicePhoneLayout = (FrameLayout) finder.findRequiredView(source, R.id.servicePhoneLayout, "field 'servicePhoneLayout'");
    target.bindWxBtn = (FrameLayout) finder.findRequiredView(source, R.id.bindWxBtn, "field 'bindWxBtn'");
    target.wxStatusTextView = (SuperTextView) finder.findRequiredView(source, R.id.wxStatusTextView, "field 'wxStatusTextView'");
    target.settingBtn = (FrameLayout) finder.findRequiredView(source, R.id.settingBtn, "field 'settingBtn'");
    target.mainTopBgLayout = (RelativeLayout) finder.findRequiredView(source, R.id.mainTopBgLayout, "field 'mainTopBgLayout'");
    target.updateUserInfoBtn = (RelativeLayout) finder.findRequiredView(source, R.id.updateUserInfoBtn, "field 'updateUserInfoBtn'");
    target.messageHotDot = (SuperTextView) finder.findRequiredView(source, R.id.messageHotDot, "field 'messageHotDot'");
    target.msgBtn = (FrameLayout) finder.findRequiredView(source, R.id.msgBtn, "field 'msgBtn'");
    target.queryBtn = (FrameLayout) finder.findRequiredView(source, R.id.queryBtn, "field 'queryBtn'");
    target.placeholder = (FrameLayout) finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    // These three balance entries are LinearLayouts in the layout, unlike the FrameLayout entries
    // above; changing either side alone breaks the cast.
    target.balanceBtn = (LinearLayout) finder.findRequiredView(source, R.id.balanceBtn, "field 'balanceBtn'");
    target.jiabiBtn = (LinearLayout) finder.findRequiredView(source, R.id.jiabiBtn, "field 'jiabiBtn'");
    target.awardBtn = (LinearLayout) finder.findRequiredView(source, R.id.awardBtn, "field 'awardBtn'");
    target.jiabiQuestoinBtn = (TextView) finder.findRequiredView(source, R.id.jiabiQuestoinBtn, "field 'jiabiQuestoinBtn'");
    target.awardQuestionBtn = (TextView) finder.findRequiredView(source, R.id.awardQuestionBtn, "field 'awardQuestionBtn'");
    target.balanceLabel = (TextView) finder.findRequiredView(source, R.id.balanceLabel, "field 'balanceLabel'");
    target.jiabiLabel = (TextView) finder.findRequiredView(source, R.id.jiabiLabel, "field 'jiabiLabel'");
    target.awardLabel = (TextView) finder.findRequiredView(source, R.id.awardLabel, "field 'awardLabel'");
    target.carServiceOrder = (LinearLayout) finder.findRequiredView(source, R.id.carServiceOrder, "field 'carServiceOrder'");
    target.mallOrderBtn = (LinearLayout) finder.findRequiredView(source, R.id.mallOrderBtn, "field 'mallOrderBtn'");
    target.refreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Drops the activity's references to all 28 views that inject assigns, so the discarded view
   * tree is no longer reachable through the activity. Any field read after reset is null until
   * inject runs again.
   */
  public static void reset(UserActivity target) {
    target.userHeaderImg = null;
    target.scoreImageView = null;
    target.userPhone = null;
    target.meBagLayout = null;
    target.meBagLayout1 = null;
    target.meCarCenterLayout = null;
    target.meTwoCodeLayout = null;
    target.servicePhoneLayout = null;
    target.bindWxBtn = null;
    target.wxStatusTextView = null;
    target.settingBtn = null;
    target.mainTopBgLayout = null;
    target.updateUserInfoBtn = null;
    target.messageHotDot = null;
    target.msgBtn = null;
    target.queryBtn = null;
    target.placeholder = null;
    target.balanceBtn = null;
    target.jiabiBtn = null;
    target.awardBtn = null;
    target.jiabiQuestoinBtn = null;
    target.awardQuestionBtn = null;
    target.balanceLabel = null;
    target.jiabiLabel = null;
    target.awardLabel = null;
    target.carServiceOrder = null;
    target.mallOrderBtn = null;
    target.refreshLayout = null;
  }
}
