package com.t20000.lvji.annotation;

/**
 * Third-party login platforms by their user-from code.
 */
public final class ThirdLoginPlatform {
    private ThirdLoginPlatform() {
    }

    /**
     * The platform's display name, or "" for an unknown code.
     */
    public static String getType(String loginType) {
        if ("2".equals(loginType)) {
            return "QQ";
        } else if ("3".equals(loginType)) {
            return "微博";
        } else if ("4".equals(loginType)) {
            return "微信";
        } else if ("5".equals(loginType)) {
            return "淘宝";
        }
        return "";
    }
}
