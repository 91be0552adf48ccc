/*
 * Binds the comment-count TextView of ShopDetailMoreCommentActivity from the layout on inject, and
 * clears that reference on reset.
 */
package com.melnoro.jiayibao.activity.shop;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ShopDetailMoreCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.shop.ShopDetailMoreCommentActivity target, Object source) {
    target.commentCount = (TextView) finder.findRequiredView(source, R.id.commentCount, "field 'commentCount'");
  }

  /**
   * After this the activity no longer holds the view.
   */
  public static void reset(com.melnoro.jiayibao.activity.shop.ShopDetailMoreCommentActivity target) {
    target.commentCount = null;
  }
}
