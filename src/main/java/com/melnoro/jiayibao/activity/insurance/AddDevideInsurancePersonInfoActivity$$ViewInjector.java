/*
 * Binds the activity's twelve view fields to the views in its layout, and clears them again.
 * inject looks up each field by its resource id through the ButterKnife finder, casts it to the
 * field's widget type and stores it on the target. reset sets the same twelve fields back to null.
 * inject must run before the activity touches any of these fields, and after reset every one of
 * them is null.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class AddDevideInsurancePersonInfoActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
     * instead of leaving a null field. The quoted text names the field in that error. A cast fails
     * if the view under an id is a different widget type, for example a TextView where a Button is
     * expected.
     */
    public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.insurance.AddDevideInsurancePersonInfoActivity target, Object source) {
        target.insuranceInfoRadioGroup = (RadioGroup) finder.findRequiredView(source, R.id.insuranceInfoRadioGroup, "field 'insuranceInfoRadioGroup'");
        target.recognizeePersonLayout = (LinearLayout) finder.findRequiredView(source, R.id.recognizeePersonLayout, "field 'recognizeePersonLayout'");
        target.recognizeePersonFrontImg = (ImageView) finder.findRequiredView(source, R.id.recognizeePersonFrontImg, "field 'recognizeePersonFrontImg'");
        target.recognizeePersonBackImg = (ImageView) finder.findRequiredView(source, R.id.recognizeePersonBackImg, "field 'recognizeePersonBackImg'");
        target.recognizeeCompanyImg = (ImageView) finder.findRequiredView(source, R.id.recognizeeCompanyImg, "field 'recognizeeCompanyImg'");
        target.recognizeePersonName = (EditText) finder.findRequiredView(source, R.id.recognizeePersonName, "field 'recognizeePersonName'");
        target.recognizeePersonPhone = (EditText) finder.findRequiredView(source, R.id.recognizeePersonPhone, "field 'recognizeePersonPhone'");
        target.recognizeePersonAddress = (EditText) finder.findRequiredView(source, R.id.recognizeePersonAddress, "field 'recognizeePersonAddress'");
        target.confirmBtn = (Button) finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
        target.userPetrolCheck = (CheckBox) finder.findRequiredView(source, R.id.userPetrolCheck, "field 'userPetrolCheck'");
        target.insuranceCompanyName = (TextView) finder.findRequiredView(source, R.id.insuranceCompanyName, "field 'insuranceCompanyName'");
        target.userPetrolText = (TextView) finder.findRequiredView(source, R.id.userPetrolText, "field 'userPetrolText'");
    }

    /**
     * Clears exactly the fields that inject set, so the target stops holding these views.
     */
    public static void reset(com.melnoro.jiayibao.activity.insurance.AddDevideInsurancePersonInfoActivity target) {
        target.insuranceInfoRadioGroup = null;
        target.recognizeePersonLayout = null;
        target.recognizeePersonFrontImg = null;
        target.recognizeePersonBackImg = null;
        target.recognizeeCompanyImg = null;
        target.recognizeePersonName = null;
        target.recognizeePersonPhone = null;
        target.recognizeePersonAddress = null;
        target.confirmBtn = null;
        target.userPetrolCheck = null;
        target.insuranceCompanyName = null;
        target.userPetrolText = null;
    }
}
