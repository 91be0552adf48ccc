/*
 * Callback receiving an Android View through onChlidViewClick.
 */
package com.melnoro.jiayibao.listener;

import android.view.View;

public interface DialogSelectListener {
    void onChlidViewClick(View view);
}
