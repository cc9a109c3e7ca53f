/*
 * Caches the nearby stranger list through CacheOperate per user, passing a keep time of 1 * 60 =
 * 60 on save.
 */
package com.t20000.lvji.cache.common;

import android.support.annotation.Nullable;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.params.NearStrangerCacheParams;
import com.t20000.lvji.util.AuthHelper;

import java.io.Serializable;

/**
 * 描述：附近的陌生人列表缓存，按当前登录用户区分
 */


public class NearStrangerCache extends BaseCache<NearStrangerCacheParams>{

    private static final String KEY_NEAR_STRANGER_LIST_PREFIX = "_NearStrangerList";
    private static final int saveTime = 1 * 60;


    @Override
    public void removeCache(@Nullable NearStrangerCacheParams params) {
        // Removal keys on params.getUserId(), so params must be non-null. It only reaches the
        // saved entry when that id equals the logged-in user's.
        operate.removeCache(KEY_NEAR_STRANGER_LIST_PREFIX.concat(params.getUserId()));
    }

    @Override
    public void put(@Nullable NearStrangerCacheParams params, Serializable cacheData) {
        // Put and get ignore params and key on AuthHelper's current user, e.g.
        // "_NearStrangerList42".
        operate.saveData(KEY_NEAR_STRANGER_LIST_PREFIX + AuthHelper.getInstance().getUserId(), cacheData, saveTime);
    }

    @Override
    public  <T extends Serializable> T get(@Nullable NearStrangerCacheParams params) {
        return (T)operate.getData(KEY_NEAR_STRANGER_LIST_PREFIX + AuthHelper.getInstance().getUserId());
    }
}
