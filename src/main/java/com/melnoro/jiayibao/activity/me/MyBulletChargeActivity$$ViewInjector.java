/*
 * Binds the two views MyBulletChargeActivity uses from the given source through ButterKnife's
 * finder: the amount input and the WeChat charge button. reset clears both references, so the
 * activity holds no views after it runs.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyBulletChargeActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description if
   * the id is not found in the source.
   */
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MyBulletChargeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chargePrice, "field 'chargePrice'");
    target.chargePrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.wxChargeBtn, "field 'wxChargeBtn'");
    target.wxChargeBtn = (Button) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.me.MyBulletChargeActivity target) {
    target.chargePrice = null;
    target.wxChargeBtn = null;
  }
}
