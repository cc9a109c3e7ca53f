package com.t20000.lvji.plugin.thirdshare;

/**
 * 描述: 第三方登录需要用到的Extra的key
 */
public class ThirdLoginExtraKey {
    /**
     * 登录渠道
     */
    public static final String loginChannel          = "loginChannel";
}
