/*
 * Keeps the circle detail page's input draft: save writes to the shared LRU cache, and getInput
 * reads the same key through operate.getData.
 */
package com.t20000.lvji.config.circle;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class CircleDetailConfig extends BaseConfig implements InputAction {

    private static final String KEY_CIRCLE_DETAIL_INPUT             = "circle_detail_input";

    private CircleDetailConfig() {
    }

    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_CIRCLE_DETAIL_INPUT, input);
    }

    @Override
    public String getInput() {
        return operate.getData(KEY_CIRCLE_DETAIL_INPUT, "");
    }

    @Override
    public String getInput(String defaultStr) {
        // The caller's default replaces the empty string used by the no-argument form.
        return operate.getData(KEY_CIRCLE_DETAIL_INPUT, defaultStr);
    }
}
