/*
 * Stores and returns the area sub-scenic list's search text under one fixed key, writing through
 * the inherited mLruCache and reading through operate.getData.
 */
package com.t20000.lvji.config.scenic;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class AreaSubScenicListConfig extends BaseConfig implements InputAction{
    private static final String KEY_AREA_SUB_SCENIC_LIST_INPUT = "area_sub_scenic_list_input";

    private AreaSubScenicListConfig(){}


    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_AREA_SUB_SCENIC_LIST_INPUT, input);
    }

    @Override
    public String getInput() {
        // Passes an empty string where the other overload passes the caller's fallback.
        return  operate.getData(KEY_AREA_SUB_SCENIC_LIST_INPUT , "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_AREA_SUB_SCENIC_LIST_INPUT, defaultStr);
    }
}
