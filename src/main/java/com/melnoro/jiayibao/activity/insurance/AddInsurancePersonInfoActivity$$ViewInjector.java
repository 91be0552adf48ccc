/*
 * Binds the fourteen views that AddInsurancePersonInfoActivity uses to its package-visible fields,
 * and clears them again. inject looks up each view by resource ID through the ButterKnife Finder,
 * casts it to the field's widget type and stores it on the target. reset sets every one of those
 * fields back to null. inject must run before any activity code reads these fields, because
 * initListener and initData dereference them without null checks.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class AddInsurancePersonInfoActivity$$ViewInjector {
  /**
   * source is the object the Finder searches, usually the activity or its root view.
   * findRequiredView fails with the quoted field description when an ID is absent from the
   * inflated layout, so a layout lacking any of these IDs fails here instead of later with a null
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.insurance.AddInsurancePersonInfoActivity target, Object source) {
    // One scratch variable is reused for every lookup, and each result is cast straight away to
    // the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.personIdLayout, "field 'personIdLayout'");
    target.personIdLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.personFrontImageView, "field 'personFrontImageView'");
    target.personFrontImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.personBackImageView, "field 'personBackImageView'");
    target.personBackImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.companyImageView, "field 'companyImageView'");
    target.companyImageView = (ImageView) view;
    // Only the group and firstRadioBtn are bound; the activity refers to the second and third
    // radio buttons by resource ID alone.
    view = finder.findRequiredView(source, R.id.insuranceInfoRadioGroup, "field 'insuranceInfoRadioGroup'");
    target.insuranceInfoRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.recognizeePersonLayout, "field 'recognizeePersonLayout'");
    target.recognizeePersonLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recognizeePersonFrontImg, "field 'recognizeePersonFrontImg'");
    target.recognizeePersonFrontImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recognizeePersonBackImg, "field 'recognizeePersonBackImg'");
    target.recognizeePersonBackImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recognizeeCompanyImg, "field 'recognizeeCompanyImg'");
    target.recognizeeCompanyImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recognizeePersonName, "field 'recognizeePersonName'");
    target.recognizeePersonName = (EditText) view;
    view = finder.findRequiredView(source, R.id.recognizeePersonPhone, "field 'recognizeePersonPhone'");
    target.recognizeePersonPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.recognizeePersonAddress, "field 'recognizeePersonAddress'");
    target.recognizeePersonAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
    target.confirmBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.firstRadioBtn, "field 'firstRadioBtn'");
    target.firstRadioBtn = (RadioButton) view;
  }

  /**
   * Nulls exactly the fields that inject set, which drops the references to the views once the
   * activity no longer needs them.
   */
  public static void reset(com.melnoro.jiayibao.activity.insurance.AddInsurancePersonInfoActivity target) {
    target.personIdLayout = null;
    target.personFrontImageView = null;
    target.personBackImageView = null;
    target.companyImageView = null;
    target.insuranceInfoRadioGroup = null;
    target.recognizeePersonLayout = null;
    target.recognizeePersonFrontImg = null;
    target.recognizeePersonBackImg = null;
    target.recognizeeCompanyImg = null;
    target.recognizeePersonName = null;
    target.recognizeePersonPhone = null;
    target.recognizeePersonAddress = null;
    target.confirmBtn = null;
    target.firstRadioBtn = null;
  }
}
