/*
 * Remembers the main screen's tab position in the shared LRU cache; create returns the factory's
 * cached instance.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

public class MainConfig extends BaseConfig{

    private static final String KEY_MAIN_TAB_POSITION = "main_tab_position";

    private MainConfig() {
    }

    public static MainConfig create(){
        return ConfigFactory.create(MainConfig.class);
    }

    public void saveMainTabPosition(Integer position){
        mLruCache.put(KEY_MAIN_TAB_POSITION,position);
    }

    public int getMainTabPosition(){
        // 0 is the fallback when nothing is stored, and the int return type unboxes the result.
        return operate.getData(KEY_MAIN_TAB_POSITION,0);
    }
}
