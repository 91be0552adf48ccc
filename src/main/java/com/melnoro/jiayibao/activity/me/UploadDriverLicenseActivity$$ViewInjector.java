/*
 * Binds the views of UploadDriverLicenseActivity's layout to its package-private fields, and
 * clears them again. inject looks up each id in the source through the ButterKnife finder and
 * casts it to the field's widget type. reset nulls the same fields. The two methods must therefore
 * be kept in step whenever a field or id is added.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class UploadDriverLicenseActivity$$ViewInjector {
  /**
   * Each lookup is required: the quoted text names the field in the error raised when the id is
   * absent from source, so a missing view stops injection at that line instead of leaving a null
   * field. This must run before initView and initListener, which call methods on these fields
   * directly. Each cast must match both the layout widget and the field's declared type, or the
   * assignment throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.UploadDriverLicenseActivity target, Object source) {
    target.driverCardImg = (ImageView) finder.findRequiredView(source, R.id.driverCardImg, "field 'driverCardImg'");
    target.addDriverCardLayout = (LinearLayout) finder.findRequiredView(source, R.id.addDriverCardLayout, "field 'addDriverCardLayout'");
    target.uploadImageBtn = (Button) finder.findRequiredView(source, R.id.uploadImageBtn, "field 'uploadImageBtn'");
    target.backToBtn = (Button) finder.findRequiredView(source, R.id.backToBtn, "field 'backToBtn'");
    target.reUploadImageBtn = (Button) finder.findRequiredView(source, R.id.reUploadImageBtn, "field 'reUploadImageBtn'");
    target.confirmBtn = (Button) finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
    target.statusText = (TextView) finder.findRequiredView(source, R.id.statusText, "field 'statusText'");
    target.statusDesText = (TextView) finder.findRequiredView(source, R.id.statusDesText, "field 'statusDesText'");
    target.reloadStatusText = (TextView) finder.findRequiredView(source, R.id.reloadStatusText, "field 'reloadStatusText'");
    target.uploadLayout = (LinearLayout) finder.findRequiredView(source, R.id.uploadLayout, "field 'uploadLayout'");
    target.carDetailLayout = (LinearLayout) finder.findRequiredView(source, R.id.carDetailLayout, "field 'carDetailLayout'");
    target.carPlateNumber = (EditText) finder.findRequiredView(source, R.id.carPlateNumber, "field 'carPlateNumber'");
    target.carUserName = (EditText) finder.findRequiredView(source, R.id.carUserName, "field 'carUserName'");
    target.carType = (EditText) finder.findRequiredView(source, R.id.carType, "field 'carType'");
    target.carBrandName = (EditText) finder.findRequiredView(source, R.id.carBrandName, "field 'carBrandName'");
    target.carRegDate = (EditText) finder.findRequiredView(source, R.id.carRegDate, "field 'carRegDate'");
    target.issueCarDate = (EditText) finder.findRequiredView(source, R.id.issueCarDate, "field 'issueCarDate'");
    target.identificId = (TextView) finder.findRequiredView(source, R.id.identificId, "field 'identificId'");
    target.userCarAddress = (EditText) finder.findRequiredView(source, R.id.userCarAddress, "field 'userCarAddress'");
    target.usageCategory = (EditText) finder.findRequiredView(source, R.id.usageCategory, "field 'usageCategory'");
    target.engineNo = (EditText) finder.findRequiredView(source, R.id.engineNo, "field 'engineNo'");
    target.outputVolume = (EditText) finder.findRequiredView(source, R.id.outputVolume, "field 'outputVolume'");
    target.selectBrandName = (TextView) finder.findRequiredView(source, R.id.selectBrandName, "field 'selectBrandName'");
    target.selectCarType = (TextView) finder.findRequiredView(source, R.id.selectCarType, "field 'selectCarType'");
    target.uploadBackImageBtnLayout = (LinearLayout) finder.findRequiredView(source, R.id.uploadBackImageBtnLayout, "field 'uploadBackImageBtnLayout'");
    target.uploadBackImageBtn = (Button) finder.findRequiredView(source, R.id.uploadBackImageBtn, "field 'uploadBackImageBtn'");
  }

  /**
   * Drops every reference that inject set, field for field, so the activity no longer holds the
   * views once its layout is released. Any of these fields used after reset is null.
   */
  public static void reset(com.melnoro.jiayibao.activity.me.UploadDriverLicenseActivity target) {
    target.driverCardImg = null;
    target.addDriverCardLayout = null;
    target.uploadImageBtn = null;
    target.backToBtn = null;
    target.reUploadImageBtn = null;
    target.confirmBtn = null;
    target.statusText = null;
    target.statusDesText = null;
    target.reloadStatusText = null;
    target.uploadLayout = null;
    target.carDetailLayout = null;
    target.carPlateNumber = null;
    target.carUserName = null;
    target.carType = null;
    target.carBrandName = null;
    target.carRegDate = null;
    target.issueCarDate = null;
    target.identificId = null;
    target.userCarAddress = null;
    target.usageCategory = null;
    target.engineNo = null;
    target.outputVolume = null;
    target.selectBrandName = null;
    target.selectCarType = null;
    target.uploadBackImageBtnLayout = null;
    target.uploadBackImageBtn = null;
  }
}
