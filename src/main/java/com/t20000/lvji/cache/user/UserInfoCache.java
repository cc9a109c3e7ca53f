/*
 * Holds user info only in the inherited memory cache, keyed "userInfo_" plus the user id; put, get
 * and removeCache all build that same key.
 */
package com.t20000.lvji.cache.user;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.params.UserInfoCacheParams;

import java.io.Serializable;

/**
 * 用户信息的缓存类
 */

public class UserInfoCache extends BaseCache<UserInfoCacheParams> {

    private static final String KEY_USER_INFO = "userInfo_";

    @Override
    public void removeCache(UserInfoCacheParams requestParams) {
        mLruCache.remove(KEY_USER_INFO + requestParams.getUserId());
    }

    @Override
    public void put(UserInfoCacheParams cacheParams, Serializable data) {
        mLruCache.put(KEY_USER_INFO + cacheParams.getUserId(), data);
    }

    @Override
    public <T extends Serializable> T get(UserInfoCacheParams cacheParams) {
        // The cast is unchecked, so the caller's expected type must match what put stored.
        return (T) mLruCache.get(KEY_USER_INFO + cacheParams.getUserId());
    }
}
