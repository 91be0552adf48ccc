/*
 * Binds the activity's three views by id. inject looks up the web view, the progress bar and the
 * back button through the finder, which fails for any that are missing, and casts each one into
 * the matching field of the target. reset sets the same three fields back to null.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class UBIWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.UBIWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'myWebView'");
    target.myWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.loadprogressbar, "field 'loadprogressbar'");
    target.loadprogressbar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.backTobtn, "field 'backTobtn'");
    target.backTobtn = (ImageView) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.UBIWebViewActivity target) {
    target.myWebView = null;
    target.loadprogressbar = null;
    target.backTobtn = null;
  }
}
