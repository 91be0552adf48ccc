/*
 * Binds the three view fields of MyMessageActivity to its layout. inject looks up each id through
 * the ButterKnife finder as a required view, casts it and stores it on the target. reset sets the
 * same fields back to null so the activity holds no stale views.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MyMessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolsLayout, "field 'toolsLayout'");
    target.toolsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.readBtn, "field 'readBtn'");
    target.readBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn'");
    target.deleteBtn = (TextView) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.MyMessageActivity target) {
    target.toolsLayout = null;
    target.readBtn = null;
    target.deleteBtn = null;
  }
}
