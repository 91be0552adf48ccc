/*
 * Binds the phone change screen's number field and confirm button from the layout into the
 * activity, and nulls both on reset.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class UpdatePhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.UpdatePhoneActivity target, Object source) {
    // Both views are required; a missing id makes findRequiredView fail.
    target.phoneNumber = (EditText) finder.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'");
    target.confirmBtn = (Button) finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
  }

  public static void reset(com.melnoro.jiayibao.activity.me.UpdatePhoneActivity target) {
    target.phoneNumber = null;
    target.confirmBtn = null;
  }
}
