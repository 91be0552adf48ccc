/*
 * Binds the five share-option layouts of a ShareToOthersBottomDialog to its fields by view id, and
 * clears them again in reset; ButterKnife.inject calls inject with the inflated content view as
 * the source.
 */
package com.melnoro.jiayibao.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ShareToOthersBottomDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.view.dialog.ShareToOthersBottomDialog target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, so every id here must exist in the share layout; each result is cast to
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.weixinFriendLayout, "field 'weixinFriendLayout'");
    target.weixinFriendLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sendMsgLayout, "field 'sendMsgLayout'");
    target.sendMsgLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.weixinCircleLayout, "field 'weixinCircleLayout'");
    target.weixinCircleLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.qqLayout, "field 'qqLayout'");
    target.qqLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.weiboLayout, "field 'weiboLayout'");
    target.weiboLayout = (LinearLayout) view;
  }

  public static void reset(com.melnoro.jiayibao.view.dialog.ShareToOthersBottomDialog target) {
    target.weixinFriendLayout = null;
    target.sendMsgLayout = null;
    target.weixinCircleLayout = null;
    target.qqLayout = null;
    target.weiboLayout = null;
  }
}
