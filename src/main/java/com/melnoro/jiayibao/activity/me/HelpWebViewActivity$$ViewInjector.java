/*
 * Binds the four view fields that HelpWebViewActivity uses and releases them again. inject looks
 * up each id through the Butter Knife finder, whose findRequiredView is given a description of the
 * field for its error report, then casts the view to the field's type. reset sets the same four
 * fields back to null.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

// Generated code from Butter Knife. Do not modify!
public class HelpWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.HelpWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'myWebView'");
    target.myWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.loadprogressbar, "field 'loadprogressbar'");
    target.loadprogressbar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.customerServiceLayout, "field 'customerServiceLayout'");
    target.customerServiceLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.weixinLayout, "field 'weixinLayout'");
    target.weixinLayout = (LinearLayout) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.HelpWebViewActivity target) {
    target.myWebView = null;
    target.loadprogressbar = null;
    target.customerServiceLayout = null;
    target.weixinLayout = null;
  }
}
