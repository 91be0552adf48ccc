package com.melnoro.jiayibao.base;

/**
 * Server addresses and shared values. Every address derives from the system property
 * "jiayibao.server" (default http://127.0.0.1:18080/), so a run can point the app at its own server.
 */
public class Constants {
    private static final String SERVER = System.getProperty("jiayibao.server", "http://127.0.0.1:18080/").replaceAll("/+$", "");

    public static final String ServerAddress = SERVER;                      //老接口
    public static final String URL_NEW = SERVER + "/new";                   //新接口
    public static final String HuzhuServerAddress = SERVER + "/huzhu";
    public static final String uploadImagePath = SERVER + "/upload";       //图片上传
    public static final String PAY_HOST = SERVER + "/pay";                  //支付
    public static final String WEIXIN_API = SERVER + "/weixin";             //微信开放平台接口
    public static final String HttpUrl = SERVER + "/h5";                    //H5页面
    public static final String ShareHttpUrl = SERVER + "/share";
    public static final String HTTPS_H5_TEST_APP = SERVER + "/app";         //app需要处理的url前缀
    public static final String DOWN_URL = SERVER + "/download";
    public static final String SHARE_LOGO = SERVER + "/static/share_logo.png";
    public static final String LUCKY_GOODS_URL = SERVER + "/static/lucky_goods.png";
    public static final String User_Agreement_patrol = HttpUrl + "/agreement.html";  //用户协议
    public static final String User_Privacy_Policy = HttpUrl + "/privacy.html";      //隐私政策
    public static final String User_Abount_Me = HttpUrl + "/about.html";             //关于我们

    public static final boolean isOpenSurvery = false;                      //抓包代理
    public static final String surveryIpAddress = "127.0.0.1";
}
