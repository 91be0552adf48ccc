/*
 * Callback for a bank card step: success passes the card number, failure passes nothing.
 */
package com.melnoro.jiayibao.view.bandcard;

public interface BankCardListener {
    void success(String creditCardNo);
    void failure();
}
