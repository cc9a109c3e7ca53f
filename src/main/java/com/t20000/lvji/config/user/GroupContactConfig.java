/*
 * Holds the group-selection search box text under one key. saveInput writes to mLruCache, and both
 * getInput overloads read through operate.getData.
 */
package com.t20000.lvji.config.user;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class GroupContactConfig extends BaseConfig implements InputAction{
    /***
     * 我的-选择分组页面 搜索框
     */
    private static final String KEY_MY_GROUP_CONTACT_INPUT = "my_group_contact_input";

    private GroupContactConfig(){}

    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_MY_GROUP_CONTACT_INPUT, input);
    }

    @Override
    public String getInput() {
        return  operate.getData(KEY_MY_GROUP_CONTACT_INPUT , "");
    }

    @Override
    public String getInput(String defaultStr) {
        // Uses the same key as getInput(), differing only in the fallback passed as the second
        // argument.
        return operate.getData(KEY_MY_GROUP_CONTACT_INPUT, defaultStr);
    }
}
