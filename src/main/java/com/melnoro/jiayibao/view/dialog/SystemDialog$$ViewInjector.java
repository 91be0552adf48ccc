/*
 * Binds the title, desc, okay and cancel TextViews and the content FrameLayout of a SystemDialog
 * by view id, and nulls them again in reset.
 */
package com.melnoro.jiayibao.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class SystemDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.view.dialog.SystemDialog target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from source;
    // each result is cast to the declared field type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnOkay, "field 'btnOkay'");
    target.btnOkay = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnCancle, "field 'btnCancle'");
    target.btnCancle = (TextView) view;
  }

  public static void reset(com.melnoro.jiayibao.view.dialog.SystemDialog target) {
    target.title = null;
    target.content = null;
    target.desc = null;
    target.btnOkay = null;
    target.btnCancle = null;
  }
}
