/*
 * String codes telling where a share request came from. ShareStateEvent reports the same code back
 * so the source can pick out results meant for it.
 */
package com.t20000.lvji.plugin.thirdshare;

public final class ShareFromType {

    /**
     * 景组
     */
    public static final String TYPE_SCENIC      = "10";

    /**
     * 头条
     */
    public static final String TYPE_LVJI_HEAD_LINE = "11";

    /**
     * 体验vip
     */
    public static final String TYPE_EXPERIENCE_VIP = "12";

    /**
     * h5分享
     */
    public static final String TYPE_H5_SHARE = "13";
}
