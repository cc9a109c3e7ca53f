/*
 * Holds the values that shape a cache key in a serializable ArrayMap, with a version prefix built
 * the same way as in BaseCache.
 */
package com.t20000.lvji.cache.base;

import android.content.pm.PackageManager;
import android.support.v4.util.ArrayMap;

import com.t20000.lvji.base.BaseApplication;

import java.io.Serializable;

/**
 * 描述：用于BaseCache的缓存地址的参数
 */

public abstract class BaseCacheParams implements ICacheParams {

    private CacheMap paramsMap = new CacheMap();
    protected final String versionCode = "v_" + String.valueOf(getVersionCode()) + "_";

    /**
     * Returns this cast to the caller's subclass type so setter calls can be chained.
     */
    protected <P extends BaseCacheParams> P put(String key, Serializable value) {
        paramsMap.put(key, value);
        return (P)this;
    }

    /**
     * Unchecked cast: a wrong T fails only where the caller assigns the result.
     */
    protected <T extends Serializable> T get(String key) {
        return (T)paramsMap.get(key);
    }

    private class CacheMap extends ArrayMap implements Serializable {

    }

    /**
     * 获取版本号
     */
    protected static int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = BaseApplication.context().getPackageManager()
                    .getPackageInfo(BaseApplication.context().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            //don't care

        }
        return versionCode;
    }
}
