/*
 * Binds PersonInfoActivity's eight view fields to the views with matching ids inside source, and
 * clears them again. inject looks up each view with findRequiredView, passing a description of the
 * field for its error message, and casts the view to the field's type. reset sets every field back
 * to null so the activity keeps no view references after unbinding.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.CircleImageView;

public class PersonInfoActivity$$ViewInjector {
  /**
   * All lookups are required, so a layout without any one of these ids fails here instead of
   * leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final PersonInfoActivity target, Object source) {
    target.userHeaderLayout = (LinearLayout) finder.findRequiredView(source, R.id.userHeaderLayout, "field 'userHeaderLayout'");
    target.userHeaderImg = (CircleImageView) finder.findRequiredView(source, R.id.userHeaderImg, "field 'userHeaderImg'");
    target.nickNameLayout = (LinearLayout) finder.findRequiredView(source, R.id.nickNameLayout, "field 'nickNameLayout'");
    target.nickName = (TextView) finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.passwordLayout = (LinearLayout) finder.findRequiredView(source, R.id.passwordLayout, "field 'passwordLayout'");
    target.phoneNumber = (TextView) finder.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'");
    target.recommendLayout = (LinearLayout) finder.findRequiredView(source, R.id.recommendLayout, "field 'recommendLayout'");
    target.recommendPerson = (TextView) finder.findRequiredView(source, R.id.recommendPerson, "field 'recommendPerson'");
  }

  /**
   * Must cover exactly the fields that inject sets.
   */
  public static void reset(PersonInfoActivity target) {
    target.userHeaderLayout = null;
    target.userHeaderImg = null;
    target.nickNameLayout = null;
    target.nickName = null;
    target.passwordLayout = null;
    target.phoneNumber = null;
    target.recommendLayout = null;
    target.recommendPerson = null;
  }
}
