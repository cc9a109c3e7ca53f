package com.t20000.lvji.plugin.thirdshare;

/**
 * 描述: 第三方登录的渠道
 */
public final class ThirdLoginChannel {
    /**
     * 微信
     */
    public static final int TYPE_WEIXIN         = 0;


    /**
     * qq
     */
    public static final int TYPE_QQ             = 1;


    /**
     * 微博
     */
    public static final int TYPE_WEIBO             = 2;


    /**
     * 淘宝
     */
    public static final int TYPE_TAOBAO             = 3;

}
