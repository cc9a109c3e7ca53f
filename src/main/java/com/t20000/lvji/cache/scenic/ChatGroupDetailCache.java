/*
 * Caches group details under "groupDetail_" plus the group id. put writes to both the inherited
 * memory cache and the disk cache, get reads only memory, and getDiskCache reads only disk.
 */
package com.t20000.lvji.cache.scenic;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.params.GroupDetailCacheParams;

import java.io.Serializable;

/**
 * 群组详情的缓存类
 */

public class ChatGroupDetailCache extends BaseCache<GroupDetailCacheParams> {

    private static final String KEY_GROUP_DETAIL = "groupDetail_";

    private ChatGroupDetailCache() {
    }

    @Override
    public void removeCache(GroupDetailCacheParams requestParams) {
        // Removes only the memory copy; the disk copy written by put stays.
        mLruCache.remove(KEY_GROUP_DETAIL + requestParams.getGroupId());
    }

    @Override
    public void put(GroupDetailCacheParams cacheParams, Serializable data) {
        mLruCache.put(KEY_GROUP_DETAIL + cacheParams.getGroupId(), data);
        mDiskCache.put(KEY_GROUP_DETAIL + cacheParams.getGroupId(), data);
    }

    @Override
    public <T extends Serializable> T get(GroupDetailCacheParams cacheParams) {
        return (T) mLruCache.get(KEY_GROUP_DETAIL + cacheParams.getGroupId());
    }

    /**
     * Reads the copy that put wrote to disk, which can still be there after the memory entry is
     * gone.
     */
    public <T extends Serializable> T getDiskCache(GroupDetailCacheParams cacheParams) {
        return (T) mDiskCache.getSerializable(KEY_GROUP_DETAIL + cacheParams.getGroupId());
    }
}
