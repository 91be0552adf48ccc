/*
 * Reacts to a tap inside the home screen's open-GPS dialog: any tap first closes the dialog if it
 * is showing, and only the confirm button goes on to open the system location settings.
 */
package com.melnoro.jiayibao.activity;

import android.content.Intent;
import android.view.View;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.DialogSelectListener;

class GpsDialogListener implements DialogSelectListener {
    final MainHomeActivity activity;

    GpsDialogListener(MainHomeActivity mainHomeActivity) {
        this.activity = mainHomeActivity;
    }

    @Override
    public void onChlidViewClick(View childView) {
        if (this.activity.openGpsDialog.isShowing()) {
            this.activity.openGpsDialog.dismiss();
        }
        // The dialog is closed before this check, so cancel simply dismisses it. Confirm reports
        // back to the activity's result callback under request code 1203.
        if (childView.getId() == R.id.btn_ok) {
            Intent intent = new Intent();
            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
            this.activity.startActivityForResult(intent, 1203);
        }
    }
}
