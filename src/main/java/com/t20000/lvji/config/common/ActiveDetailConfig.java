/*
 * Stores the active detail type string in the shared LRU cache and reads it back with an
 * empty-string fallback.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.config.base.BaseConfig;

public class ActiveDetailConfig extends BaseConfig {

    private static final String KEY_ACTIVE_DETAIL_TYPE = "active_detail_type";

    private ActiveDetailConfig() {
    }

    public void saveActiveDetailType(String userNum) {
        mLruCache.put(KEY_ACTIVE_DETAIL_TYPE, userNum);
    }

    public String getActiveDetailType() {
        return operate.getData(KEY_ACTIVE_DETAIL_TYPE, "");
    }
}
