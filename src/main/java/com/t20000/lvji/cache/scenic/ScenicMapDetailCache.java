/*
 * Caches scenic map details under "_ScenicMapDetail" followed by the scenic id, and sends saves,
 * reads and removals through the inherited operate helper with that same key.
 */
package com.t20000.lvji.cache.scenic;

import android.support.annotation.Nullable;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.params.ScenicMapDetailCacheParams;

import java.io.Serializable;

/**
 * 景区地图详情信息的缓存类
 */

public class ScenicMapDetailCache extends BaseCache<ScenicMapDetailCacheParams> {

    /**
     * For scenic id "42" the key is "_ScenicMapDetail42"; the separate prefix keeps these entries
     * apart from area map entries.
     */
    private static final String KEY_SCENIC_MAP_DETAIL_PREFIX = "_ScenicMapDetail";

    @Override
    public void removeCache(@Nullable ScenicMapDetailCacheParams cacheParams) {
        operate.removeCache(KEY_SCENIC_MAP_DETAIL_PREFIX.concat(cacheParams.getScenicId()));
    }

    @Override
    public void put(@Nullable ScenicMapDetailCacheParams cacheParams, Serializable data) {
        operate.saveData(KEY_SCENIC_MAP_DETAIL_PREFIX.concat(cacheParams.getScenicId()), data);
    }

    @Override
    public <T extends Serializable> T get(@Nullable ScenicMapDetailCacheParams cacheParams) {
        return operate.getData(KEY_SCENIC_MAP_DETAIL_PREFIX.concat(cacheParams.getScenicId()));
    }
}
