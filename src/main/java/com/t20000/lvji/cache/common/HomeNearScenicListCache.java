/*
 * Stores one nearby scenic list per app version in the disk cache. The params object is accepted
 * but never read, so the key does not vary by location.
 */
package com.t20000.lvji.cache.common;

import android.support.annotation.Nullable;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.params.HomeNearScenicListCacheParams;

import java.io.Serializable;

/**
 * 描述：首页附近的景点列表
 */


public class HomeNearScenicListCache extends BaseCache<HomeNearScenicListCacheParams>{

    private static final String KEY_HOME_NEAR_SCENIC_LIST_PREFIX = "_HomeNearScenicList_";

    @Override
    public void removeCache(@Nullable HomeNearScenicListCacheParams params) {
        mDiskCache.remove(versionCode.concat(KEY_HOME_NEAR_SCENIC_LIST_PREFIX));
    }

    @Override
    public void put(@Nullable HomeNearScenicListCacheParams params, Serializable cacheData) {
        mDiskCache.put(versionCode.concat(KEY_HOME_NEAR_SCENIC_LIST_PREFIX), cacheData);
    }

    @Override
    public  <T extends Serializable> T get(@Nullable HomeNearScenicListCacheParams params) {
        // Unchecked cast to the caller's T; a mismatched type fails only when the caller assigns
        // the result.
        return (T)mDiskCache.getSerializable(versionCode.concat(KEY_HOME_NEAR_SCENIC_LIST_PREFIX));
    }
}
