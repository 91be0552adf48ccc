/*
 * Binds each of the activity's 25 view fields to a view looked up by id, and clears them again.
 * inject finds every view through the finder in the given source and casts it to the field's
 * widget type; reset sets the same fields back to null. inject has to run before the activity's
 * listeners and requests touch these fields, because that code uses them without null checks.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class XiaoJiaInsuranceInputActivity$$ViewInjector {
  /**
   * Every lookup is required. The string given to findRequiredView names the field for the error
   * raised when source has no view with that id. Each cast assumes the layout declares that id on
   * a view of the matching widget class, and a mismatch fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.insurance.XiaoJiaInsuranceInputActivity target, Object source) {
    // Lookups run in order, so the first one that fails stops inject and leaves the fields after
    // it unassigned.
    target.selectPersonLayout = (LinearLayout) finder.findRequiredView(source, R.id.selectPersonLayout, "field 'selectPersonLayout'");
    target.selectPersonImg = (ImageView) finder.findRequiredView(source, R.id.selectPersonImg, "field 'selectPersonImg'");
    target.selectPersonText = (TextView) finder.findRequiredView(source, R.id.selectPersonText, "field 'selectPersonText'");
    target.selectCompanyLayout = (LinearLayout) finder.findRequiredView(source, R.id.selectCompanyLayout, "field 'selectCompanyLayout'");
    target.selectCompanyImg = (ImageView) finder.findRequiredView(source, R.id.selectCompanyImg, "field 'selectCompanyImg'");
    target.selectCompanyText = (TextView) finder.findRequiredView(source, R.id.selectCompanyText, "field 'selectCompanyText'");
    target.companyLayout = (LinearLayout) finder.findRequiredView(source, R.id.companyLayout, "field 'companyLayout'");
    target.personLayout = (LinearLayout) finder.findRequiredView(source, R.id.personLayout, "field 'personLayout'");
    target.nextStepBtn = (Button) finder.findRequiredView(source, R.id.nextStepBtn, "field 'nextStepBtn'");
    target.personHandLayout = (LinearLayout) finder.findRequiredView(source, R.id.personHandLayout, "field 'personHandLayout'");
    target.personHandInputName = (EditText) finder.findRequiredView(source, R.id.personHandInputName, "field 'personHandInputName'");
    target.personHandInputIdCard = (EditText) finder.findRequiredView(source, R.id.personHandInputIdCard, "field 'personHandInputIdCard'");
    target.personUploadPicLayout = (LinearLayout) finder.findRequiredView(source, R.id.personUploadPicLayout, "field 'personUploadPicLayout'");
    target.personUploadLayout = (LinearLayout) finder.findRequiredView(source, R.id.personUploadLayout, "field 'personUploadLayout'");
    target.personHandBtn = (TextView) finder.findRequiredView(source, R.id.personHandBtn, "field 'personHandBtn'");
    target.companyHandLayout = (LinearLayout) finder.findRequiredView(source, R.id.companyHandLayout, "field 'companyHandLayout'");
    target.companyHandText = (EditText) finder.findRequiredView(source, R.id.companyHandText, "field 'companyHandText'");
    target.companyUploadPicLayout = (LinearLayout) finder.findRequiredView(source, R.id.companyUploadPicLayout, "field 'companyUploadPicLayout'");
    target.companyUploadLayout = (LinearLayout) finder.findRequiredView(source, R.id.companyUploadLayout, "field 'companyUploadLayout'");
    target.companyUploadPicImg = (ImageView) finder.findRequiredView(source, R.id.companyUploadPicImg, "field 'companyUploadPicImg'");
    target.companyHandBtn = (TextView) finder.findRequiredView(source, R.id.companyHandBtn, "field 'companyHandBtn'");
    target.personFrontImageView = (ImageView) finder.findRequiredView(source, R.id.personFrontImageView, "field 'personFrontImageView'");
    target.personBackImageView = (ImageView) finder.findRequiredView(source, R.id.personBackImageView, "field 'personBackImageView'");
    target.typeBtn = (RelativeLayout) finder.findRequiredView(source, R.id.typeBtn, "field 'typeBtn'");
    target.typeLabel = (TextView) finder.findRequiredView(source, R.id.typeLabel, "field 'typeLabel'");
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order. After reset, any code in the
   * activity that still reaches one of these views gets null.
   */
  public static void reset(com.melnoro.jiayibao.activity.insurance.XiaoJiaInsuranceInputActivity target) {
    target.selectPersonLayout = null;
    target.selectPersonImg = null;
    target.selectPersonText = null;
    target.selectCompanyLayout = null;
    target.selectCompanyImg = null;
    target.selectCompanyText = null;
    target.companyLayout = null;
    target.personLayout = null;
    target.nextStepBtn = null;
    target.personHandLayout = null;
    target.personHandInputName = null;
    target.personHandInputIdCard = null;
    target.personUploadPicLayout = null;
    target.personUploadLayout = null;
    target.personHandBtn = null;
    target.companyHandLayout = null;
    target.companyHandText = null;
    target.companyUploadPicLayout = null;
    target.companyUploadLayout = null;
    target.companyUploadPicImg = null;
    target.companyHandBtn = null;
    target.personFrontImageView = null;
    target.personBackImageView = null;
    target.typeBtn = null;
    target.typeLabel = null;
  }
}
