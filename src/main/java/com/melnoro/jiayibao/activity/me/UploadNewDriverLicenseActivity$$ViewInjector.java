/*
 * Binds the driving-licence upload screen's views onto the activity's fields and clears them
 * again. inject looks up each view by resource id in source through the finder and casts it to the
 * field's type. reset nulls the same eight fields, so it belongs after the views are no longer
 * used.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;

public class UploadNewDriverLicenseActivity$$ViewInjector {
    /**
     * Each description names the field, and the finder uses it in its error when no view has that
     * id. Names and ids differ in two places: cardNumber is bound to R.id.cardNumberField and
     * dateLabel to R.id.tvEndTime.
     */
    public static void inject(ButterKnife.Finder finder, final UploadNewDriverLicenseActivity target, Object source) {
        target.driverCardImg = (ImageView) finder.findRequiredView(source, R.id.driverCardImg, "field 'driverCardImg'");
        target.addDriverCardLayout = (RelativeLayout) finder.findRequiredView(source, R.id.addDriverCardLayout, "field 'addDriverCardLayout'");
        target.brandField = (EditText) finder.findRequiredView(source, R.id.brandField, "field 'brandField'");
        target.personField = (EditText) finder.findRequiredView(source, R.id.personField, "field 'personField'");
        target.cardNumber = (EditText) finder.findRequiredView(source, R.id.cardNumberField, "field 'cardNumber'");
        target.cityLabel = (TextView) finder.findRequiredView(source, R.id.cityLabel, "field 'cityLabel'");
        target.confirmBtn = (SuperTextView) finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
        target.dateLabel = (TextView) finder.findRequiredView(source, R.id.tvEndTime, "field 'dateLabel'");
    }

    /**
     * Releases every reference set in inject, so the activity no longer holds its views.
     */
    public static void reset(UploadNewDriverLicenseActivity target) {
        target.driverCardImg = null;
        target.addDriverCardLayout = null;
        target.brandField = null;
        target.personField = null;
        target.cardNumber = null;
        target.cityLabel = null;
        target.confirmBtn = null;
        target.dateLabel = null;
    }
}
