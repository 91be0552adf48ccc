/*
 * Binds and releases the two views WebViewActivity marks with @InjectView. inject looks up the web
 * view and the progress bar by id, and the field text is used when a view is missing. reset nulls
 * both fields.
 */
package com.melnoro.jiayibao.activity;

import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.view.FixWebView;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebViewActivity target, Object source) {
    target.myWebView = (FixWebView) finder.findRequiredView(source, R.id.webview, "field 'myWebView'");
    target.loadprogressbar = (ProgressBar) finder.findRequiredView(source, R.id.loadprogressbar, "field 'loadprogressbar'");
  }

  public static void reset(WebViewActivity target) {
    target.myWebView = null;
    target.loadprogressbar = null;
  }
}
