/*
 * Remembers the selected circle tab position in the shared LRU cache.
 */
package com.t20000.lvji.config.circle;

import com.t20000.lvji.config.base.BaseConfig;

public class CircleTabConfig extends BaseConfig {

    /**
     * Tab页
     */
    private static final String KEY_CIRCLE_PAGER_POSITION = "circle_pager_position";

    private CircleTabConfig() {
    }

    public void saveCircleTabPosition(Integer position) {
        mLruCache.put(KEY_CIRCLE_PAGER_POSITION, position);
    }

    public int getCircleTabPosition() {
        // Falls back to 0, the first tab, when no position is found, and the result is unboxed to
        // int.
        return operate.getData(KEY_CIRCLE_PAGER_POSITION, 0);
    }
}
