/*
 * Binds the six views of the SMS verification screen into the activity's fields: the next button,
 * the prompt text, the picture-code input and image, the SMS-code input and the send-code control.
 * reset nulls the same six fields.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class UpdatePhoneNumberValidateCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.UpdatePhoneNumberValidateCodeActivity target, Object source) {
    target.nextStepBtn = (Button) finder.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn'");
    target.mobilePhone = (TextView) finder.findRequiredView(source, R.id.mobilePhone, "field 'mobilePhone'");
    target.picCode = (EditText) finder.findRequiredView(source, R.id.picCode, "field 'picCode'");
    target.picCodeImage = (ImageView) finder.findRequiredView(source, R.id.picCodeImage, "field 'picCodeImage'");
    target.validateCode = (EditText) finder.findRequiredView(source, R.id.validateCode, "field 'validateCode'");
    // getValidateBtn is bound as a TextView, not a Button, matching the field's declared type.
    target.getValidateBtn = (TextView) finder.findRequiredView(source, R.id.getValidateBtn, "field 'getValidateBtn'");
  }

  public static void reset(com.melnoro.jiayibao.activity.me.UpdatePhoneNumberValidateCodeActivity target) {
    target.nextStepBtn = null;
    target.mobilePhone = null;
    target.picCode = null;
    target.picCodeImage = null;
    target.validateCode = null;
    target.getValidateBtn = null;
  }
}
