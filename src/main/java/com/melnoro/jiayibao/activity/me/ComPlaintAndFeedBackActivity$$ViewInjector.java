/*
 * Assigns the complaint history list, the input box and the submit button of
 * ComPlaintAndFeedBackActivity from views found by id in source, and reset sets all three back to
 * null. Each found view is cast to its widget type, so a view of another type under one of these
 * ids fails with ClassCastException.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ComPlaintAndFeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.ComPlaintAndFeedBackActivity target, Object source) {
    target.ComplaintList = (android.widget.ListView) finder.findRequiredView(source, R.id.ComplaintList, "field 'ComplaintList'");
    target.complaintContent = (android.widget.EditText) finder.findRequiredView(source, R.id.complaintContent, "field 'complaintContent'");
    target.submitBtn = (android.widget.Button) finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
  }

  public static void reset(com.melnoro.jiayibao.activity.me.ComPlaintAndFeedBackActivity target) {
    target.ComplaintList = null;
    target.complaintContent = null;
    target.submitBtn = null;
  }
}
