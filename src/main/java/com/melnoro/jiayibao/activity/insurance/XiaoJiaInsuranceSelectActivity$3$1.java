/*
 * Dialog listener that closes its DefaultDialog when any child view of that dialog is clicked.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.view.View;

import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.view.DefaultDialog;

class XiaoJiaInsuranceSelectActivity$3$1 implements DialogSelectListener {
  final XiaoJiaInsuranceSelectActivity$3 outer;
  final DefaultDialog dialog;

  XiaoJiaInsuranceSelectActivity$3$1(XiaoJiaInsuranceSelectActivity$3 outer, DefaultDialog dialog)
  {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override
  public void onChlidViewClick(View paramView)
  {
    // The isShowing check means a second click after the dialog has closed does nothing.
    if (this.dialog.isShowing())
      this.dialog.dismiss();
  }
}
