/*
 * Keeps the home search box's input in the shared LRU cache under one key; both getInput forms
 * read it through operate.getData.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class HomeSearchConfig extends BaseConfig implements InputAction{

    private static final String KEY_HOME_SEARCH_INPUT = "home_search_input";

    private HomeSearchConfig() {
    }

    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_HOME_SEARCH_INPUT, input);
    }

    @Override
    public String getInput() {
        // An empty string is the fallback when nothing is found.
        return operate.getData(KEY_HOME_SEARCH_INPUT, "");
    }

    /**
     * The argument is the default returned when no input is stored.
     */
    @Override
    public String getInput(String defaultText) {
        return operate.getData(KEY_HOME_SEARCH_INPUT, defaultText);
    }
}
