/*
 * Key object for cached nearby avatar data, holding a user id under "userId".
 */
package com.t20000.lvji.cache.params;

import com.t20000.lvji.cache.base.BaseCacheParams;

/**
 * 附近头像信息的缓存键的实体类
 */

public class NearStrangerCacheParams extends BaseCacheParams {
    private static final String KEY_USER_ID = "userId";

    /**
     * Returns this class type, so calls can be chained.
     */
    public NearStrangerCacheParams putUserId(String userId) {
        return put(KEY_USER_ID, userId);
    }

    public String getUserId() {
        return get(KEY_USER_ID);
    }
}
