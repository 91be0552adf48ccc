/*
 * Binds the six views of the SMS-validation screen onto the activity's fields by resource id: the
 * next button, the phone prompt, the picture-code input and image, the SMS-code input and the send
 * button. reset nulls all six.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyPayPassValidateCodeActivity$$ViewInjector
{
	/**
	 * findRequiredView fails with the quoted field description if any id is missing from the
	 * layout, so every field is non-null once inject returns.
	 */
	public static void inject(final ButterKnife.Finder finder, final MyPayPassValidateCodeActivity target, Object source) {
		target.nextStepBtn = (Button) finder.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn'");
		target.mobilePhone = (TextView) finder.findRequiredView(source, R.id.mobilePhone, "field 'mobilePhone'");
		target.picCode = (EditText) finder.findRequiredView(source, R.id.picCode, "field 'picCode'");
		target.picCodeImage = (ImageView) finder.findRequiredView(source, R.id.picCodeImage, "field 'picCodeImage'");
		target.validateCode = (EditText) finder.findRequiredView(source, R.id.validateCode, "field 'validateCode'");
		target.getValidateBtn = (TextView) finder.findRequiredView(source, R.id.getValidateBtn, "field 'getValidateBtn'");
	}

	public static void reset(MyPayPassValidateCodeActivity target) {
		target.nextStepBtn = null;
		target.mobilePhone = null;
		target.picCode = null;
		target.picCodeImage = null;
		target.validateCode = null;
		target.getValidateBtn = null;
	}
}
