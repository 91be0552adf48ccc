/*
 * Binds the check-code screen's views into the activity. inject finds each required view in
 * source, casts it to the field's type and stores it. It gives the code button and the query
 * button listeners that forward to the activity's onClick, which tells them apart by id. reset
 * clears the same four fields.
 */
package com.melnoro.jiayibao.activity.insurance.hengguang;

import android.view.View;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class HengGuangCheckCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HengGuangCheckCodeActivity target, Object source) {
    View view;
    // The cast on the next line fails if the layout's view is not an EditText; the same holds for
    // each later cast and its field type.
    view = finder.findRequiredView(source, 2131298183, "field 'phoneField'");
    target.phoneField = (android.widget.EditText) view;
    view = finder.findRequiredView(source, 2131296698, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = (android.widget.TextView) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, 2131296700, "field 'codeField'");
    target.codeField = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.queryBtn, "field 'queryBtn' and method 'onClick'");
    target.queryBtn = (com.coorchice.library.SuperTextView) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
            android.view.View v
          ) {
            target.onClick(v);
          }
        });
  }

  /**
   * Drops every view reference so the activity no longer holds the views after unbinding.
   */
  public static void reset(HengGuangCheckCodeActivity target) {
    target.phoneField = null;
    target.codeBtn = null;
    target.codeField = null;
    target.queryBtn = null;
  }
}
