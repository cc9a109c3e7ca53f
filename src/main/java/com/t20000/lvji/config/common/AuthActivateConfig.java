/*
 * Keeps the auth-activate input draft: save writes it to the shared LRU cache, and reads go
 * through operate.getData under the same key.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class AuthActivateConfig extends BaseConfig implements InputAction {

    private static final String KEY_AUTH_ACTIVATE_INPUT             = "auth_activate_input";

    private AuthActivateConfig() {
    }

    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_AUTH_ACTIVATE_INPUT, input);
    }

    @Override
    public String getInput() {
        return operate.getData(KEY_AUTH_ACTIVATE_INPUT, "");
    }

    @Override
    public String getInput(String userNum) {
        // The argument is only the fallback returned when nothing is found under the key.
        return operate.getData(KEY_AUTH_ACTIVATE_INPUT, userNum);
    }
}
