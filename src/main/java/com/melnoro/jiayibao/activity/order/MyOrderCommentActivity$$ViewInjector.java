/*
 * Binds MyOrderCommentActivity's tag layout, photo grid, submit button, rating bar and comment box
 * by resource id, and reset nulls them again. Field names and ids differ in places: mPhotosSnpl
 * comes from R.id.selectPhotos and submitComentBtn from R.id.submitCommentBtn.
 */
package com.melnoro.jiayibao.activity.order;

import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.hedgehog.ratingbar.RatingBar;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.flowtag.FlowTagLayout;

// Generated code from Butter Knife. Do not modify!
public class MyOrderCommentActivity$$ViewInjector {

  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here instead of
   * leaving a null field.
   */
  public static void inject(final ButterKnife.Finder finder, final MyOrderCommentActivity target,
      Object source) {
    target.flowLayout = (FlowTagLayout) finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.mPhotosSnpl = (BGASortableNinePhotoLayout) finder.findRequiredView(source, R.id.selectPhotos, "field 'mPhotosSnpl'");
    target.submitComentBtn = (Button) finder.findRequiredView(source, R.id.submitCommentBtn, "field 'submitComentBtn'");
    target.ratingbar = (RatingBar) finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.commentContent = (EditText) finder.findRequiredView(source, R.id.commentContent, "field 'commentContent'");
  }

  public static void reset(final MyOrderCommentActivity target) {
    target.flowLayout = null;
    target.mPhotosSnpl = null;
    target.submitComentBtn = null;
    target.ratingbar = null;
    target.commentContent = null;
  }
}
