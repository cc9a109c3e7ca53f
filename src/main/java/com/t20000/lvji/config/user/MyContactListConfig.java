/*
 * Keeps the contact list search text. It is saved into the inherited mLruCache and returned
 * through operate.getData with an empty-string or caller-given fallback.
 */
package com.t20000.lvji.config.user;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class MyContactListConfig extends BaseConfig implements InputAction {
    /***
     * 我的-联系人列表搜索框
     */
    private static final String KEY_MY_CONTACT_LIST_INPUT = "my_contact_list_input";

    /**
     * Private constructor, so code outside this class cannot create it with new.
     */
    private MyContactListConfig(){}

    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_MY_CONTACT_LIST_INPUT, input);
    }

    @Override
    public String getInput() {
        return  operate.getData(KEY_MY_CONTACT_LIST_INPUT , "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_MY_CONTACT_LIST_INPUT, defaultStr);
    }
}
