/*
 * Callback receiving only an int index from onChlidViewClick.
 */
package com.melnoro.jiayibao.listener;

public interface DialogIndexSelectStrListener {
    void onChlidViewClick(int index);
}
