/*
 * Keeps group details only in the inherited memory cache, keyed "groupDetail_" plus the group id;
 * nothing here writes to disk.
 */
package com.t20000.lvji.cache.scenic;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.params.GroupDetailCacheParams;

import java.io.Serializable;

/**
 * 群组详情的缓存类
 */

public class ScenicChatGroupDetailCache extends BaseCache<GroupDetailCacheParams> {

    /**
     * Uses the same prefix as ChatGroupDetailCache, so both classes build identical key strings
     * for one group id.
     */
    private static final String KEY_GROUP_DETAIL = "groupDetail_";

    private ScenicChatGroupDetailCache() {
    }

    @Override
    public void removeCache(GroupDetailCacheParams requestParams) {
        mLruCache.remove(KEY_GROUP_DETAIL + requestParams.getGroupId());
    }

    @Override
    public void put(GroupDetailCacheParams cacheParams, Serializable data) {
        mLruCache.put(KEY_GROUP_DETAIL + cacheParams.getGroupId(), data);
    }

    @Override
    public <T extends Serializable> T get(GroupDetailCacheParams cacheParams) {
        // Returns whatever the memory cache holds, with an unchecked cast to the caller's type.
        return (T) mLruCache.get(KEY_GROUP_DETAIL + cacheParams.getGroupId());
    }
}
