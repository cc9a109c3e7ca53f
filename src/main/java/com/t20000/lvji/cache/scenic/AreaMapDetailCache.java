/*
 * Caches area map details by joining a fixed prefix with the id from AreaMapDetailCacheParams,
 * then passing that key to the inherited operate helper to save, read and remove entries.
 */
package com.t20000.lvji.cache.scenic;

import android.support.annotation.Nullable;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.params.AreaMapDetailCacheParams;

import java.io.Serializable;

/**
 * 景区地图详情信息的缓存类
 */

public class AreaMapDetailCache extends BaseCache<AreaMapDetailCacheParams> {

    /**
     * The prefix comes first, so id "12" gives the key "_AreaMapDetail12".
     */
    private static final String KEY_SCENIC_MAP_DETAIL_PREFIX = "_AreaMapDetail";

    @Override
    public void removeCache(@Nullable AreaMapDetailCacheParams cacheParams) {
        operate.removeCache(KEY_SCENIC_MAP_DETAIL_PREFIX.concat(cacheParams.getScenicId()));
    }

    @Override
    public void put(@Nullable AreaMapDetailCacheParams cacheParams, Serializable data) {
        operate.saveData(KEY_SCENIC_MAP_DETAIL_PREFIX.concat(cacheParams.getScenicId()), data);
    }

    @Override
    public <T extends Serializable> T get(@Nullable AreaMapDetailCacheParams cacheParams) {
        // Builds the same key as put, so a read finds what put stored.
        return operate.getData(KEY_SCENIC_MAP_DETAIL_PREFIX.concat(cacheParams.getScenicId()));
    }
}
