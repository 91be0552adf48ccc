/*
 * Binds the nickname screen's input field and confirm button from the layout into the activity,
 * and clears both references on reset.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class UpdateNickNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.UpdateNickNameActivity target, Object source) {
    // Both views are required, so a missing id makes findRequiredView fail instead of leaving the
    // field null.
    target.nickName = (EditText) finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.confirmBtn = (Button) finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
  }

  public static void reset(com.melnoro.jiayibao.activity.me.UpdateNickNameActivity target) {
    target.nickName = null;
    target.confirmBtn = null;
  }
}
