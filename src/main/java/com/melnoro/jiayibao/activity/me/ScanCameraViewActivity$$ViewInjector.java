/*
 * Binds ScanCameraViewActivity's camera field to the view with id cameraView inside source, and
 * reset clears it to null.
 */
package com.melnoro.jiayibao.activity.me;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

import me.pqpo.smartcameralib.SmartCameraView;

public class ScanCameraViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScanCameraViewActivity target, Object source) {
    target.mCameraView = (SmartCameraView) finder.findRequiredView(source, R.id.cameraView, "field 'mCameraView'");
  }

  public static void reset(ScanCameraViewActivity target) {
    target.mCameraView = null;
  }
}
