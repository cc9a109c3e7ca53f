/*
 * Keeps the search-friend input draft in the shared LRU cache under one key, read back through
 * operate.getData.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

/**
 * 说明：搜索好友配置信息
 */
public class SearchFriendConfig extends BaseConfig implements InputAction {

    private static final String KEY_SEARCH_FRIEND_INPUT                  = "search_friend_input";

    private SearchFriendConfig() {
    }

    /**
     * 搜索好友
     */
    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_SEARCH_FRIEND_INPUT, input);
    }

    @Override
    public String getInput() {
        // An empty string is the fallback; the one-argument form lets the caller choose another.
        return operate.getData(KEY_SEARCH_FRIEND_INPUT, "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_SEARCH_FRIEND_INPUT, defaultStr);
    }

}
