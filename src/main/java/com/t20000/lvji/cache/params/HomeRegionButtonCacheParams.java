/*
 * Key object for home page region button details, holding a city id under "cityId" so each city
 * gets its own entry.
 */
package com.t20000.lvji.cache.params;

import com.t20000.lvji.cache.base.BaseCacheParams;

/**
 * 首页区域按钮信息详情的缓存键的实体类
 */

public class HomeRegionButtonCacheParams extends BaseCacheParams {
    private static final String KEY_CITY_ID = "cityId";

    public HomeRegionButtonCacheParams putCityId(String cityId) {
        return put(KEY_CITY_ID, cityId);
    }

    public String getCityId() {
        return get(KEY_CITY_ID);
    }
}
