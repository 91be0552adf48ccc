package com.melnoro.jiayibao.activity.insurance.hengguang;

/**
 * 非车险（恒光）接口判断：路径在 /open/ 下的请求（如 /open/orderdetail）走恒光服务器并带 Bearer 授权头；
 * 传入的可以是路径，也可以是完整地址
 */
public class HengGuanhHlper {

    public static boolean isHengGuangApi(String url) {
        return url != null && url.contains("/open/");
    }
}
