/*
 * Uses the same draft-input pattern as the private chat, but under its own group chat key, so the
 * two drafts never overwrite each other.
 */
package com.t20000.lvji.config.chat;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

/**
 * 说明：群聊
 */
public class GroupChatConfig extends BaseConfig implements InputAction {

    private static final String KEY_CHAT_INPUT = "group_chat_input";

    private GroupChatConfig() {
    }

    /**
     * 群聊
     */
    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_CHAT_INPUT, input);
    }

    @Override
    public String getInput() {
        // An empty string is the fallback here.
        return operate.getData(KEY_CHAT_INPUT, "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_CHAT_INPUT, defaultStr);
    }
}
