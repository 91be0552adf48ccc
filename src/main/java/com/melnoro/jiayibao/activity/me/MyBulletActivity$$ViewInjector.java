/*
 * Connects each of MyBulletActivity's eighteen widget fields to the view with the matching id in a
 * source, and clears them again. inject looks up each one through the Butter Knife Finder and
 * casts it to the field's declared type. As a result, a layout that lacks an id, or holds a view
 * of another type, fails at binding time rather than at first use. reset nulls the same eighteen
 * fields, which suits the point where the views are released.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyBulletActivity$$ViewInjector {
  /**
   * Assigns straight into the activity's fields, so those fields must stay non-private and in this
   * package.
   */
  public static void inject(ButterKnife.Finder finder, final MyBulletActivity target, Object source) {
    View view;
    // Eleven of the twelve LinearLayouts bound in this method become click targets in the
    // activity.
    view = finder.findRequiredView(source, R.id.chargeLayout, "field 'chargeLayout'");
    target.chargeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.withDrawLayout, "field 'withDrawLayout'");
    target.withDrawLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.remindTotalPrice, "field 'remindTotalPrice'");
    target.remindTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.jiaCoinPrice, "field 'jiaCoinPrice'");
    target.jiaCoinPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.withDrawDetailLayout, "field 'withDrawDetailLayout'");
    target.withDrawDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.remindDetailLayout, "field 'remindDetailLayout'");
    target.remindDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.jiaCoinDetailLayout, "field 'jiaCoinDetailLayout'");
    target.jiaCoinDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rechargePhoneLayout, "field 'rechargePhoneLayout'");
    target.rechargePhoneLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.jiaCoinLayout, "field 'jiaCoinLayout'");
    target.jiaCoinLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.jiaCoinStatus, "field 'jiaCoinStatus'");
    target.jiaCoinStatus = (TextView) view;
    // The activity gives jiaCoinLockLayout no click listener; it only swaps this layout's
    // background between the frozen and normal looks.
    view = finder.findRequiredView(source, R.id.jiaCoinLockLayout, "field 'jiaCoinLockLayout'");
    target.jiaCoinLockLayout = (LinearLayout) view;
    // The activity reads this image's visibility to decide whether a tap on lockClickLayout opens
    // the unlock dialog.
    view = finder.findRequiredView(source, R.id.jiaCoinLockImg, "field 'jiaCoinLockImg'");
    target.jiaCoinLockImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lockClickLayout, "field 'lockClickLayout'");
    target.lockClickLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.driverAwardPrice, "field 'driverAwardPrice'");
    target.driverAwardPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalBulletPrice, "field 'totalBulletPrice'");
    target.totalBulletPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.driverAwardDetailLayout, "field 'driverAwardDetailLayout'");
    target.driverAwardDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.driverAwardLayout, "field 'driverAwardLayout'");
    target.driverAwardLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.yajinDetailLayout, "field 'yajinDetailLayout'");
    target.yajinDetailLayout = (LinearLayout) view;
  }

  /**
   * Clears the same eighteen fields that inject set, in the same order; each new binding above
   * needs its matching null here.
   */
  public static void reset(MyBulletActivity target) {
    target.chargeLayout = null;
    target.withDrawLayout = null;
    target.remindTotalPrice = null;
    target.jiaCoinPrice = null;
    target.withDrawDetailLayout = null;
    target.remindDetailLayout = null;
    target.jiaCoinDetailLayout = null;
    target.rechargePhoneLayout = null;
    target.jiaCoinLayout = null;
    target.jiaCoinStatus = null;
    target.jiaCoinLockLayout = null;
    target.jiaCoinLockImg = null;
    target.lockClickLayout = null;
    target.driverAwardPrice = null;
    target.totalBulletPrice = null;
    target.driverAwardDetailLayout = null;
    target.driverAwardLayout = null;
    target.yajinDetailLayout = null;
  }
}
