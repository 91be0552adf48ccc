/*
 * Single-method interface; implementers supply the argument-less onRetry action.
 */
package com.melnoro.jiayibao.data;

public interface DataErrorCallBack {

    void onRetry();

}
