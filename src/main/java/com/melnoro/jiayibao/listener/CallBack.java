/*
 * Generic callback getting an error flag and a value of type T in one call.
 */
package com.melnoro.jiayibao.listener;

public interface CallBack<T> {
    void run(boolean isError, T t);
}
