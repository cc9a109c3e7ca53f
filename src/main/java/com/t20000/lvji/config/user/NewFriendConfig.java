/*
 * Holds the add-friend search box text under one key, saved into mLruCache and read back through
 * operate.getData with an empty-string fallback.
 */
package com.t20000.lvji.config.user;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class NewFriendConfig extends BaseConfig implements InputAction{
    /***
     * 我的-添加朋友搜索框输入的内容
     */
    private static final String KEY_NEW_FRIEND_INPUT = "new_friend_input";

    /**
     * Private constructor; no factory method is declared in this class.
     */
    private NewFriendConfig(){}

    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_NEW_FRIEND_INPUT, input);
    }

    @Override
    public String getInput() {
        return  operate.getData(KEY_NEW_FRIEND_INPUT , "");
    }

    @Override
    public String getInput(String defaultStr) {
        return null;
    }

}
