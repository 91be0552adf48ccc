/*
 * Binds mZBarView to the view with id zbarview in inject and sets it back to null in reset, so the
 * scanner field is usable only between the two calls.
 */
package com.melnoro.jiayibao.activity.car;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.melnoro.jiayibao.R;

public class ScanBarCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.car.ScanBarCodeActivity target, Object source) {
    target.mZBarView = (ZBarView) finder.findRequiredView(source, R.id.zbarview, "field 'mZBarView'");
  }

  public static void reset(com.melnoro.jiayibao.activity.car.ScanBarCodeActivity target) {
    target.mZBarView = null;
  }
}
