/*
 * Same handling as the first GPS dialog listener: any child tap closes the dialog if it is
 * showing, and only the confirm button opens the location settings screen.
 */
package com.melnoro.jiayibao.activity;

import android.content.Intent;
import android.view.View;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.DialogSelectListener;

class GpsDialogListener2 implements DialogSelectListener {
    final MainHomeActivity activity;

    GpsDialogListener2(MainHomeActivity mainHomeActivity) {
        this.activity = mainHomeActivity;
    }

    @Override
    public void onChlidViewClick(View childView) {
        if (this.activity.openGpsDialog.isShowing()) {
            this.activity.openGpsDialog.dismiss();
        }
        // Other ids, such as cancel, stop after the dismiss. The settings screen returns to the
        // activity under request code 1203, so its result check must use that value.
        if (childView.getId() == R.id.btn_ok) {
            Intent intent = new Intent();
            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
            this.activity.startActivityForResult(intent, 1203);
        }
    }
}
