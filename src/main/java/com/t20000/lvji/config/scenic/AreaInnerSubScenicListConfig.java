/*
 * Keeps the text typed into one search input under a single fixed key. saveInput puts it into the
 * inherited mLruCache, and both getInput forms read it back through operate.getData.
 */
package com.t20000.lvji.config.scenic;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class AreaInnerSubScenicListConfig extends BaseConfig implements InputAction {
    private static final String KEY_AREA_INNER_SUB_SCENIC_LIST_INPUT = "area_inner_sub_scenic_list_input";

    /**
     * Private, so code outside the class cannot create an instance with new.
     */
    private AreaInnerSubScenicListConfig(){}

    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_AREA_INNER_SUB_SCENIC_LIST_INPUT, input);
    }

    @Override
    public String getInput() {
        return  operate.getData(KEY_AREA_INNER_SUB_SCENIC_LIST_INPUT , "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_AREA_INNER_SUB_SCENIC_LIST_INPUT, defaultStr);
    }
}
