package com.melnoro.jiayibao.data;

/**
 * Receives the one Result of an ApiHelper request.
 */
public interface ApiCallBack {
    void receive(Result result);
}
