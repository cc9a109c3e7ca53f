/*
 * Keeps the select-city search input in the shared LRU cache; the key is public, unlike the other
 * input configs.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class SelectCityConfig extends BaseConfig implements InputAction{

    public static final String KEY_SELECT_CITY_INPUT = "select_city_input";

    private SelectCityConfig() {
    }

    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_SELECT_CITY_INPUT, input);
    }

    @Override
    public String getInput() {
        // An empty string is the fallback when nothing is found.
        return operate.getData(KEY_SELECT_CITY_INPUT, "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_SELECT_CITY_INPUT, defaultStr);
    }
}
