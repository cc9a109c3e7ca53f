/*
 * Holds the private chat input draft. Saving puts the text into the shared LRU cache under a fixed
 * key, and reads go through operate.getData with a fallback.
 */
package com.t20000.lvji.config.chat;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

/**
 * 说明：聊天
 */
public class ChatConfig extends BaseConfig implements InputAction {

    private static final String KEY_CHAT_INPUT                  = "chat_input";

    private ChatConfig() {
    }

    /**
     * 聊天
     */
    @Override
    public void saveInput(String input) {
        // Both getInput overloads read this same key.
        mLruCache.put(KEY_CHAT_INPUT, input);
    }

    @Override
    public String getInput() {
        // An empty string is the fallback when nothing is found.
        return operate.getData(KEY_CHAT_INPUT, "");
    }

    /**
     * The argument is the default returned when no draft is stored.
     */
    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_CHAT_INPUT, defaultStr);
    }
}
