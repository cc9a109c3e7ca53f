/*
 * Stores the full city region list through CacheOperate under the fixed key "RegionList", ignoring
 * params.
 */
package com.t20000.lvji.cache.common;

import android.support.annotation.Nullable;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.base.BaseCacheParams;

import java.io.Serializable;

/**
 * 描述：出发行程全部城市地区列表缓存
 */


public class RegionListCache extends BaseCache {

    private static final String KEY_REGION_LIST = "RegionList";

    @Override
    public void removeCache(@Nullable BaseCacheParams params) {
        operate.removeCache(KEY_REGION_LIST);
    }

    @Override
    public void put(@Nullable BaseCacheParams params, Serializable cacheData) {
        // No keep time is passed here, unlike SearchHotListCache, and the key has no version
        // prefix.
        operate.saveData(KEY_REGION_LIST, cacheData);
    }

    @Override
    public Serializable get(@Nullable BaseCacheParams params) {
        return operate.getData(KEY_REGION_LIST);
    }
}
