/*
 * Intent extra keys for a share request: the content fields, the per-platform app credentials, the
 * source type and the dialog title. Each constant equals its own name, so sender and receiver must
 * both use these constants for the extras to match.
 */
package com.t20000.lvji.plugin.thirdshare;

public class ShareExtraKey {

    /**
     * 分享渠道
     */
    public static final String channel          = "channel";

    /**
     * 分享标题
     */
    public static final String title            = "title";

    /**
     * 分享内容
     */
    public static final String content          = "content";

    /**
     * 图片链接
     */
    public static final String imageUrl         = "imageUrl";

    /**
     * 图片本地Uri
     */
    public static final String localImageUri    = "localImageUri";

    /**
     * 链接
     */
    public static final String shareUrl         = "shareUrl";

    /**
     * 来源类型
     */
    public static final String fromType         = "fromType";

    /**
     * 分享到QQ好友的AppId
     */
    public static final String qqAppId          = "qqAppId";

    /**
     * 分享到QQ好友的AppKey
     */
    public static final String qqAppKey         = "qqAppKey";

    /**
     * 分享到微信好友的AppId
     */
    public static final String weixinAppId      = "weixinAppId";

    /**
     * 分享到微信好友的AppSecret
     */
    public static final String weixinAppSecret  = "weixinAppSecret";

    /**
     * 分享到新浪微博的AppId
     */
    public static final String sinaWeiboAppId  = "sinaWeiboAppId";

    /**
     * 分享到新浪微博的AppSecret
     */
    public static final String sinaWeiboAppSecret  = "sinaWeiboAppSecret";

    /**
     * 分享到新浪微博的回调地址
     */
    public static final String sinaWeiboRedirectUrl  = "sinaWeiboRedirectUrl";

    /**
     * 分享界面标题
     */
    public static final String dialogTitle      = "dialogTitle";

}
