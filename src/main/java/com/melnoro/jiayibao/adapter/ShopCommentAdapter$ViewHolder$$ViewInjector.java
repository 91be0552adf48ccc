/*
 * Binds the eight view references of ShopCommentAdapter.ViewHolder: inject looks each one up by id
 * inside source and casts it to the field's type, and reset sets every field back to null so the
 * holder no longer keeps the views.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.CircleImageView;

public class ShopCommentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopCommentAdapter.ViewHolder target, Object source) {
    // commentHeadImg is cast to CircleImageView, so the layout must use that view for this id; a
    // missing id makes findRequiredView fail with the quoted field name.
    target.commentHeadImg = (CircleImageView) finder.findRequiredView(source, R.id.commentHeadImg, "field 'commentHeadImg'");
    target.nickName = (TextView) finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.commentTime = (TextView) finder.findRequiredView(source, R.id.commentTime, "field 'commentTime'");
    target.commentLabelContent = (TextView) finder.findRequiredView(source, R.id.commentLabelContent, "field 'commentLabelContent'");
    target.commentContent = (TextView) finder.findRequiredView(source, R.id.commentContent, "field 'commentContent'");
    target.commentImg1 = (ImageView) finder.findRequiredView(source, R.id.commentImg1, "field 'commentImg1'");
    target.commentImg2 = (ImageView) finder.findRequiredView(source, R.id.commentImg2, "field 'commentImg2'");
    target.commentImg3 = (ImageView) finder.findRequiredView(source, R.id.commentImg3, "field 'commentImg3'");
  }

  public static void reset(ShopCommentAdapter.ViewHolder target) {
    target.commentHeadImg = null;
    target.nickName = null;
    target.commentTime = null;
    target.commentLabelContent = null;
    target.commentContent = null;
    target.commentImg1 = null;
    target.commentImg2 = null;
    target.commentImg3 = null;
  }
}
