/*
 * Key object for cached user info, holding a user id under "userId" that UserInfoCache appends to
 * "userInfo_".
 */
package com.t20000.lvji.cache.params;

import com.t20000.lvji.cache.base.BaseCacheParams;

/**
 * 用户信息的缓存键的实体类
 */

public class UserInfoCacheParams extends BaseCacheParams {

    private static final String KEY_USER_ID = "userId";

    public UserInfoCacheParams putUserId(String userId) {
        return put(KEY_USER_ID, userId);
    }

    public String getUserId() {
        return get(KEY_USER_ID);
    }
}
