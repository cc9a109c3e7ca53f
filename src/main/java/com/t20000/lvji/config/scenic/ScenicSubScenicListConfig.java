/*
 * Keeps the scenic sub-list search text under one key, saved into the inherited mLruCache and read
 * back through operate.getData.
 */
package com.t20000.lvji.config.scenic;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class ScenicSubScenicListConfig extends BaseConfig implements InputAction{
    private static final String KEY_SCENIC_SUB_SCENIC_LIST_INPUT = "scenic_sub_scenic_list_input";

    private ScenicSubScenicListConfig(){}
    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_SCENIC_SUB_SCENIC_LIST_INPUT, input);
    }

    @Override
    public String getInput() {
        return  operate.getData(KEY_SCENIC_SUB_SCENIC_LIST_INPUT , "");
    }

    @Override
    public String getInput(String defaultStr) {
        // The caller's defaultStr goes in the second argument, where getInput() passes an empty
        // string.
        return operate.getData(KEY_SCENIC_SUB_SCENIC_LIST_INPUT, defaultStr);
    }
}
