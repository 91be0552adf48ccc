/*
 * Connects SystemSettingActivity's widget fields to the views of its layout and disconnects them
 * again. inject looks up each view by resource id through ButterKnife's Finder and assigns it,
 * cast to the field's declared type, straight onto the target, so those fields must stay
 * non-private. reset sets the same seventeen fields back to null. The activity reads these fields
 * in onResume, initView and its listeners, so inject has to run before any of them.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class SystemSettingActivity$$ViewInjector
{
    /**
     * Each lookup is required: if an id is absent from source, findRequiredView fails and uses the
     * quoted field description in its error, rather than leaving the field null. A view of the
     * wrong class fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final SystemSettingActivity target, Object source)
    {
        target.loginOutLayout = (TextView)finder.findRequiredView(source, R.id.loginOutLayout, "field 'loginOutLayout'");
        target.checkUpdateLayout = (LinearLayout)finder.findRequiredView(source, R.id.checkUpdateLayout, "field 'checkUpdateLayout'");
        target.notificationLayout = (LinearLayout)finder.findRequiredView(source, R.id.notificationLayout, "field 'notificationLayout'");
        target.versionName = (TextView)finder.findRequiredView(source, R.id.versionName, "field 'versionName'");
        target.modeLayout = (LinearLayout)finder.findRequiredView(source, R.id.modeLayout, "field 'modeLayout'");
        target.modelName = (TextView)finder.findRequiredView(source, R.id.modelName, "field 'modelName'");
        target.checkStartLayout = (LinearLayout)finder.findRequiredView(source, R.id.checkStartLayout, "field 'checkStartLayout'");
        target.speechCheckBox = (CheckBox)finder.findRequiredView(source, R.id.speechCheckBox, "field 'speechCheckBox'");
        target.resetPwd = (LinearLayout)finder.findRequiredView(source, R.id.resetPwd, "field 'resetPwd'");
        target.cacheSizeLabel = (TextView)finder.findRequiredView(source, R.id.cacheSizeLabel, "field 'cacheSizeLabel'");
        target.clearCacheBtn = (LinearLayout)finder.findRequiredView(source, R.id.clearCacheBtn, "field 'clearCacheBtn'");
        target.aboutBtn = (LinearLayout)finder.findRequiredView(source, R.id.aboutBtn, "field 'aboutBtn'");
        target.unsubscribeLayout = (LinearLayout)finder.findRequiredView(source, R.id.unsubscribeLayout, "field 'unsubscribeLayout'");
        target.policyProtolBtn = (LinearLayout)finder.findRequiredView(source, R.id.policyProtolBtn, "field 'policyProtolBtn'");
        target.userProtocolBtn = (LinearLayout)finder.findRequiredView(source, R.id.userProtocolBtn, "field 'userProtocolBtn'");
        target.feedbackBtn = (LinearLayout)finder.findRequiredView(source, R.id.feedbackBtn, "field 'feedbackBtn'");
        target.copyrightLabel = (TextView)finder.findRequiredView(source, R.id.copyrightLabel, "field 'copyrightLabel'");
    }

    /**
     * Drops the references so the target no longer holds the views; after this, any access to
     * these fields throws NullPointerException.
     */
    public static void reset(SystemSettingActivity target)
    {
        target.loginOutLayout = null;
        target.checkUpdateLayout = null;
        target.notificationLayout = null;
        target.versionName = null;
        target.modeLayout = null;
        target.modelName = null;
        target.checkStartLayout = null;
        target.speechCheckBox = null;
        target.resetPwd = null;
        target.cacheSizeLabel = null;
        target.clearCacheBtn = null;
        target.aboutBtn = null;
        target.unsubscribeLayout = null;
        target.policyProtolBtn = null;
        target.userProtocolBtn = null;
        target.feedbackBtn = null;
        target.copyrightLabel = null;
    }
}
