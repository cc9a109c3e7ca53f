/*
 * Stores the home banner in the disk cache under a key prefixed with the app version, ignoring
 * params.
 */
package com.t20000.lvji.cache.common;

import android.support.annotation.Nullable;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.base.BaseCacheParams;

import java.io.Serializable;

/**
 * 描述：首页轮播缓存，只存储当前版本的
 */


public class HomeBannerCache extends BaseCache {

    private static final String KEY_HOME_BANNER_PREFIX = "_HomeBanner_";

    /**
     * All three methods build the same key, e.g. "v_12__HomeBanner_" for version 12; after an
     * upgrade the older entry is no longer reached.
     */
    @Override
    public void removeCache(@Nullable BaseCacheParams params) {
        mDiskCache.remove(versionCode.concat(KEY_HOME_BANNER_PREFIX));
    }

    @Override
    public void put(@Nullable BaseCacheParams params, Serializable cacheData) {
        mDiskCache.put(versionCode.concat(KEY_HOME_BANNER_PREFIX), cacheData);
    }

    @Override
    public Serializable get(@Nullable BaseCacheParams params) {
        return (Serializable)mDiskCache.getSerializable(versionCode.concat(KEY_HOME_BANNER_PREFIX), null);
    }
}
