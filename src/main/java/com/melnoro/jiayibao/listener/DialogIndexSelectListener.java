/*
 * Callback receiving a boolean isOk flag and an int index.
 */
package com.melnoro.jiayibao.listener;

public interface DialogIndexSelectListener {
    void onChlidViewClick(boolean isOk, int index);
}
