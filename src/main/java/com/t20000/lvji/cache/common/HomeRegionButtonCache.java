/*
 * Stores region button data in the disk cache per city and app version, reading the city id from
 * the params.
 */
package com.t20000.lvji.cache.common;

import android.support.annotation.Nullable;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.params.HomeRegionButtonCacheParams;

import java.io.Serializable;

/**
 * 描述：首页地区按钮缓存，按城市区分，只存储当前版本的
 */


public class HomeRegionButtonCache extends BaseCache<HomeRegionButtonCacheParams> {

    private static final String KEY_HOME_REGION_BUTTON_PREFIX = "_HomeRegionButtonPrefix_";

    /**
     * All three methods dereference params, so it must be non-null, and concat throws on a null
     * city id.
     */
    @Override
    public void removeCache(@Nullable HomeRegionButtonCacheParams params) {
        mDiskCache.remove(versionCode.concat(KEY_HOME_REGION_BUTTON_PREFIX.concat(params.getCityId())));
    }

    /**
     * Example: version 12 and city "310" give "v_12__HomeRegionButtonPrefix_310".
     */
    @Override
    public void put(@Nullable HomeRegionButtonCacheParams params, Serializable cacheData) {
        mDiskCache.put(versionCode.concat(KEY_HOME_REGION_BUTTON_PREFIX.concat(params.getCityId())), cacheData);
    }

    @Override
    public  <T extends Serializable> T get(@Nullable HomeRegionButtonCacheParams params) {
        return (T)mDiskCache.getSerializable(versionCode.concat(KEY_HOME_REGION_BUTTON_PREFIX.concat(params.getCityId())));
    }
}
