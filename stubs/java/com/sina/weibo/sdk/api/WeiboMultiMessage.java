// Stand-in for the Weibo 4.x share SDK (not served): a share message.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
