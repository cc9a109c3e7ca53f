/*
 * Base for caches that store Serializable data under string keys: it takes the shared CacheOperate
 * and pulls its LruCache and AppCacheUtils disk cache from it. Subclasses implement put, get and
 * removeCache for a params type P, using either of these.
 */
package com.t20000.lvji.cache.base;

import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.util.LruCache;

import com.t20000.lvji.base.BaseApplication;
import com.t20000.lvji.util.AppCacheUtils;

import java.io.Serializable;

/**
 * 缓存
 *
 * 描述：封装LruCache或DiskCache的保存和获取等操作，具体的选择LruCache实现还是DiskCache实现通过CacheOperate对象的实例获取(封装了具体的缓存策略)
 */
public abstract class BaseCache<P extends BaseCacheParams> implements ICache {

    protected final CacheOperate operate;
    protected final LruCache<String, Object> mLruCache;

    protected final AppCacheUtils mDiskCache;
    /**
     * For version 12 this is "v_12_", and a failed package lookup gives "v_0_".
     */
    protected final String versionCode = "v_" + String.valueOf(getVersionCode()) + "_";

    {
        // Runs before any subclass constructor body, so an overriding getOperate must not rely on
        // the subclass's own fields.
        operate = getOperate();
        mLruCache = operate.getLruCache();
        mDiskCache = operate.getDiskCache();
    }

    @Override
    public CacheOperate getOperate() {
        return CacheOperate.getInstance();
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

    public abstract void put(@Nullable P params, Serializable cacheData);


    public abstract <T extends Serializable> T get(@Nullable P params);


    public abstract void removeCache(@Nullable P params);

}
