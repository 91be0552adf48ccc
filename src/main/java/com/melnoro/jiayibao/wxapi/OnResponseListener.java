/*
 * Callback for a WeChat share's outcome: success, user cancel, or failure with a message.
 */
package com.melnoro.jiayibao.wxapi;

/**
 * 微信分享结果回调
 */
public interface OnResponseListener {
    void onSuccess();

    void onCancel();

    void onFail(String message);
}
