/*
 * Connects each widget field of MyBindPhoneActivity to the view with the matching id in a source,
 * and later clears those fields. inject asks the Butter Knife Finder for each required view and
 * casts it to the field's declared type. reset sets the same ten fields back to null, so it
 * belongs after the views are no longer in use.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.CircleImageView;

public class MyBindPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBindPhoneActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted string names
    // the field in that error. A view of another type fails at the cast on the next line instead.
    view = finder.findRequiredView(source, R.id.userHeaderImg, "field 'userHeaderImg'");
    target.userHeaderImg = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.weixinName, "field 'weixinName'");
    target.weixinName = (TextView) view;
    view = finder.findRequiredView(source, R.id.userPhoneAccount, "field 'userPhoneAccount'");
    target.userPhoneAccount = (EditText) view;
    view = finder.findRequiredView(source, R.id.userPicCode, "field 'userPicCode'");
    target.userPicCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.picCodeImage, "field 'picCodeImage'");
    target.picCodeImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.userCode, "field 'userCode'");
    target.userCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.sendCodeBtn, "field 'sendCodeBtn'");
    target.sendCodeBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.invitePerson, "field 'invitePerson'");
    target.invitePerson = (EditText) view;
    view = finder.findRequiredView(source, R.id.bindBtn, "field 'bindBtn'");
    target.bindBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.skipBindBtn, "field 'skipBindBtn'");
    target.skipBindBtn = (Button) view;
  }

  /**
   * Nulls the fields so the activity stops referencing the bound views.
   */
  public static void reset(MyBindPhoneActivity target) {
    target.userHeaderImg = null;
    target.weixinName = null;
    target.userPhoneAccount = null;
    target.userPicCode = null;
    target.picCodeImage = null;
    target.userCode = null;
    target.sendCodeBtn = null;
    target.invitePerson = null;
    target.bindBtn = null;
    target.skipBindBtn = null;
  }
}
