/*
 * Int codes for the share targets, numbered 0 to 5. ThirdLoginChannel uses different numbers for
 * the same platforms, so a value from one class must not be read with the other.
 */
package com.t20000.lvji.plugin.thirdshare;

public final class ShareChannel {

    /**
     * 微信好友
     */
    public static final int TYPE_WEIXIN         = 0;

    /**
     * 微信朋友圈
     */
    public static final int TYPE_WEIXIN_CIRCLE  = 1;

    /**
     * QQ好友
     */
    public static final int TYPE_QQ             = 2;

    /**
     * QQ空间
     */
    public static final int TYPE_QZONE          = 3;

    /**
     * 新浪微博
     */
    public static final int TYPE_SINA           = 4;

    /**
     * 支付宝好友
     */
    public static final int TYPE_ALIPAY         = 5;
}
