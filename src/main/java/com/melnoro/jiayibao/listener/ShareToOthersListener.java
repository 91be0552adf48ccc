/*
 * Callback taking an int type plus title, content, url and image url strings.
 */
package com.melnoro.jiayibao.listener;

public interface ShareToOthersListener {
    void onConfirm(int type, String title, String content, String url, String imageUrl);
}
