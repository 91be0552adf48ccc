/*
 * Callback receiving an int day and a timeQuantum string.
 */
package com.melnoro.jiayibao.listener;

public interface ShopOrderProjectTimeDialogListener {
    void onChlidClick(int day, String timeQuantum);
}
