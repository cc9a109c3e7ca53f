/*
 * Config object that keeps a single used flag in the inherited mLruCache; instances come only from
 * ConfigFactory because the constructor is private.
 */
package com.t20000.lvji.manager.config;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

public class RouteConfig extends BaseConfig {
    public static final String FLAG_ROUTE_EXTRA = "routeExtra";
    private static final String FLAG_IS_USED = "isUsed";

    public static RouteConfig create() {
        return ConfigFactory.create(RouteConfig.class);
    }

    private RouteConfig() {
    }

    public void setIsUsed() {
        mLruCache.put(FLAG_IS_USED, true);
    }

    public void resetUsedFlag() {
        mLruCache.put(FLAG_IS_USED, false);
    }

    /**
     * A missing entry reads as false, so the flag stays false until setIsUsed runs, and
     * resetUsedFlag stores an explicit false.
     */
    public Boolean isUsed() {
        Object flag = mLruCache.get(FLAG_IS_USED);
        return flag == null ? false : (Boolean) flag;
    }
}
