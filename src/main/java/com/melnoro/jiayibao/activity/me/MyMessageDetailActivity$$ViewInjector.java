/*
 * Binds MyMessageDetailActivity's time, title, content and delete views. inject looks up each id
 * as a required view through the ButterKnife finder and casts it to TextView. reset nulls the same
 * four fields. The deleteBtn id has the same name as on the list screen, but here the finder
 * resolves it against this screen's own views.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyMessageDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MyMessageDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msgTime, "field 'msgTime'");
    target.msgTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.msgTitle, "field 'msgTitle'");
    target.msgTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.msgContent, "field 'msgContent'");
    target.msgContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn'");
    target.deleteBtn = (TextView) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.MyMessageDetailActivity target) {
    target.msgTime = null;
    target.msgTitle = null;
    target.msgContent = null;
    target.deleteBtn = null;
  }
}
