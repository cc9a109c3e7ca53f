/*
 * Keeps the verify-password dialog's input in the shared LRU cache under one key, read back
 * through operate.getData.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class VerifyPwdConfig extends BaseConfig implements InputAction{

    private static final String KEY_VERIFY_PWD_DIALOG_INPUT             = "verify_pwd_dialog_input";

    private VerifyPwdConfig() {
    }

    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_VERIFY_PWD_DIALOG_INPUT, input);
    }

    @Override
    public String getInput() {
        // An empty string is the fallback; the one-argument form takes a caller's default.
        return operate.getData(KEY_VERIFY_PWD_DIALOG_INPUT, "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_VERIFY_PWD_DIALOG_INPUT, defaultStr);
    }
}
