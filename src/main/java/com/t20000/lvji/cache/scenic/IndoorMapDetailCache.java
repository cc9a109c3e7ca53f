/*
 * Caches indoor map details under "_IndoorMapDetail" followed by the id from
 * IndoorMapDetailCacheParams, and sends saves, reads and removals through the inherited operate
 * helper.
 */
package com.t20000.lvji.cache.scenic;

import android.support.annotation.Nullable;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.params.IndoorMapDetailCacheParams;

import java.io.Serializable;

/**
 * 室内地图详情的缓存类
 */

public class IndoorMapDetailCache extends BaseCache<IndoorMapDetailCacheParams> {

    /**
     * For id "5_7" the key becomes "_IndoorMapDetail5_7".
     */
    private static final String KEY_INDOOR_MAP_DETAIL_PREFIX = "_IndoorMapDetail";

    @Override
    public void removeCache(@Nullable IndoorMapDetailCacheParams cacheParams) {
        operate.removeCache(KEY_INDOOR_MAP_DETAIL_PREFIX.concat(cacheParams.getId()));
    }

    @Override
    public void put(@Nullable IndoorMapDetailCacheParams cacheParams, Serializable data) {
        operate.saveData(KEY_INDOOR_MAP_DETAIL_PREFIX.concat(cacheParams.getId()), data);
    }

    @Override
    public <T extends Serializable> T get(@Nullable IndoorMapDetailCacheParams cacheParams) {
        // Builds the key the same way as put and removeCache, so all three act on the same entry.
        return operate.getData(KEY_INDOOR_MAP_DETAIL_PREFIX.concat(cacheParams.getId()));
    }
}
