/*
 * Callback receiving a string value together with an int position.
 */
package com.melnoro.jiayibao.listener;

public interface ApplyOfferSelectListener {
    void onChlidClick(String value, int position);
}
