/*
 * Key object for cached indoor map details, holding one combined id under the entry
 * "scenicId_indoorId".
 */
package com.t20000.lvji.cache.params;

import com.t20000.lvji.cache.base.BaseCacheParams;

/**
 * 室内地图详情的缓存键的实体类
 */

public class IndoorMapDetailCacheParams extends BaseCacheParams {
    private static final String KEY_ID = "scenicId_indoorId";

    public IndoorMapDetailCacheParams putId(String id) {
        return put(KEY_ID, id);
    }

    public String getId() {
        return get(KEY_ID);
    }
}
