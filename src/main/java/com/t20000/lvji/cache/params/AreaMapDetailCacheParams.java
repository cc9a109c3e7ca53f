/*
 * Key object for cached area map details, holding one id under the entry named "areaId".
 */
package com.t20000.lvji.cache.params;

import com.t20000.lvji.cache.base.BaseCacheParams;

/**
 * 景区地图数据详情的缓存键的实体类
 */

public class AreaMapDetailCacheParams extends BaseCacheParams {
    private static final String KEY_SCENIC_ID = "areaId";

    /**
     * Returns this class type, so calls can be chained.
     */
    public AreaMapDetailCacheParams putScenicId(String scenicId) {
        return put(KEY_SCENIC_ID, scenicId);
    }

    public String getScenicId() {
        return get(KEY_SCENIC_ID);
    }
}
