/*
 * Remembers the select-friend send type as a string in the shared LRU cache; reading it gives an
 * empty string when none is found.
 */
package com.t20000.lvji.config.chat;

import com.t20000.lvji.config.base.BaseConfig;

/**
 * 说明： 选择好友进行发送类型的类型
 */
public class SelectFriendToChatConfig extends BaseConfig {

    private static final String KEY_SELECT_TYPE                  = "select_type";

    private SelectFriendToChatConfig() {
    }

    public void saveSelectType(String type) {
        mLruCache.put(KEY_SELECT_TYPE, type);
    }

    public String getSelectType() {
        return operate.getData(KEY_SELECT_TYPE, "");
    }

}
