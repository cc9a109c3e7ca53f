/*
 * Keeps the change-password input draft in the shared LRU cache under one key; both getInput forms
 * read that key through operate.getData.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class ChangePwdConfig extends BaseConfig implements InputAction {

    private static final String KEY_CHANGE_PWD_INPUT             = "change_pwd_input";

    private ChangePwdConfig() {
    }

    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_CHANGE_PWD_INPUT, input);
    }

    @Override
    public String getInput() {
        // An empty string is the fallback.
        return operate.getData(KEY_CHANGE_PWD_INPUT, "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_CHANGE_PWD_INPUT, defaultStr);
    }
}
