/*
 * Stores the hot search word list through CacheOperate under one fixed key, ignoring params.
 */
package com.t20000.lvji.cache.common;

import android.support.annotation.Nullable;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.base.BaseCacheParams;

import java.io.Serializable;

/**
 * 描述：搜索的热搜词列表
 */


public class SearchHotListCache extends BaseCache {

    /**
     * Both constants are public, so other code can read the key and the keep time of 5 * 60 = 300.
     */
    public static final String KEY_SEARCH_HOT_LIST = "SearchHotList";
    public static final int saveTime = 5 * 60;


    @Override
    public void removeCache(@Nullable BaseCacheParams params) {
        operate.removeCache(KEY_SEARCH_HOT_LIST);
    }

    @Override
    public void put(@Nullable BaseCacheParams params, Serializable cacheData) {
        operate.saveData(KEY_SEARCH_HOT_LIST, cacheData, saveTime);
    }

    @Override
    public Serializable get(@Nullable BaseCacheParams params) {
        return operate.getData(KEY_SEARCH_HOT_LIST);
    }
}
