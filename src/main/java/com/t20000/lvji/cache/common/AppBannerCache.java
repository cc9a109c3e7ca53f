/*
 * Stores the app banner directly in the disk cache under one fixed key, ignoring params and
 * bypassing CacheOperate.
 */
package com.t20000.lvji.cache.common;

import android.support.annotation.Nullable;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.base.BaseCacheParams;

import java.io.Serializable;

/**
 * 描述：应用轮播缓存
 */


public class AppBannerCache extends BaseCache {

    /**
     * Not prefixed with versionCode, so the entry is read back unchanged after an app upgrade.
     */
    private static final String KEY_APP_BANNER_PREFIX = "_AppBanner";

    @Override
    public void removeCache(@Nullable BaseCacheParams params) {
        mDiskCache.remove(KEY_APP_BANNER_PREFIX);
    }

    @Override
    public void put(@Nullable BaseCacheParams params, Serializable cacheData) {
        mDiskCache.put(KEY_APP_BANNER_PREFIX, cacheData);
    }

    @Override
    public Serializable get(@Nullable BaseCacheParams params) {
        return (Serializable)mDiskCache.getSerializable(KEY_APP_BANNER_PREFIX);
    }
}
