/*
 * Key object for cached group details; it stores a group id under "groupId", which the group
 * detail caches append to their key prefix.
 */
package com.t20000.lvji.cache.params;

import android.support.annotation.NonNull;

import com.t20000.lvji.cache.base.BaseCacheParams;

/**
 * 群组详情的缓存键的实体类
 */

public class GroupDetailCacheParams extends BaseCacheParams {
    private static final String KEY_GROUP_ID = "groupId";

    public GroupDetailCacheParams putGroupId(@NonNull String groupId) {
        return put(KEY_GROUP_ID, groupId);
    }

    public String getGroupId() {
        return get(KEY_GROUP_ID);
    }
}
