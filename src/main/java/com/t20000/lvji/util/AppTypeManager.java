/*
 * Static lookup that cannot be instantiated; because the switch selector is the constant 1,
 * getAppId returns "1070".
 */
package com.t20000.lvji.util;

public class AppTypeManager {
    private AppTypeManager() {

    }

    /**
     * 获取业务区域id
     */
    public static String getAppId() {
        switch (1) {
            case 0:
                return "0";
            case 1:
                return "1070";
            case 2:
                return "";
            case 3:
                return "25";

        }
        return "0";
    }
}
