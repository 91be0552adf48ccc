/*
 * Callback receiving a mile value as a String, not a number.
 */
package com.melnoro.jiayibao.listener;

public interface DialogIndexSelectMileStrListener {
    void onChlidViewClick(String mile);
}
