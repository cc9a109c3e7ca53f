/*
 * Key object for the home page's frequently visited scenic list, holding a city id under the entry
 * "cityId".
 */
package com.t20000.lvji.cache.params;

import com.t20000.lvji.cache.base.BaseCacheParams;

/**
 * 首页，常去景区列表信息的缓存键的实体类
 */

public class HomeNearScenicListCacheParams extends BaseCacheParams {

    private static final String KEY_CITY_ID = "cityId";

    public HomeNearScenicListCacheParams putCityId(String cityId) {
        return put(KEY_CITY_ID, cityId);
    }

    public String getCityId() {
        return get(KEY_CITY_ID);
    }
}
