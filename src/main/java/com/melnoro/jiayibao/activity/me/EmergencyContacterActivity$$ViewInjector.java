/*
 * Connects the three phone number fields and the confirm button of EmergencyContacterActivity to
 * views found by id in source, and reset nulls all four. The activity reads these fields in
 * initData and in its click listener, so they must be injected before either of those runs.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class EmergencyContacterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.EmergencyContacterActivity target, Object source) {
    target.firstPhoneNumber = (android.widget.EditText) finder.findRequiredView(source, R.id.firstPhoneNumber, "field 'firstPhoneNumber'");
    target.secondPhoneNumber = (android.widget.EditText) finder.findRequiredView(source, R.id.secondPhoneNumber, "field 'secondPhoneNumber'");
    target.thirdPhoneNumber = (android.widget.EditText) finder.findRequiredView(source, R.id.thirdPhoneNumber, "field 'thirdPhoneNumber'");
    target.confirmBtn = (android.widget.Button) finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
  }

  public static void reset(com.melnoro.jiayibao.activity.me.EmergencyContacterActivity target) {
    target.firstPhoneNumber = null;
    target.secondPhoneNumber = null;
    target.thirdPhoneNumber = null;
    target.confirmBtn = null;
  }
}
