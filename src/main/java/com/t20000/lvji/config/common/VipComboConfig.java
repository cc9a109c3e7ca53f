/*
 * Remembers the selected VIP package index in the shared LRU cache.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.config.base.BaseConfig;

/**
 * 说明： VIP套餐配置文件
 */
public class VipComboConfig extends BaseConfig {

    /**
     * VIP会员套餐选中
     */
    private static final String KEY_VIP_COMBO_CHOOSE_INDEX = "vip_combo_choose_index";

    private VipComboConfig() {
    }

    public void saveChooseIndex(int position) {
        // The int is autoboxed to Integer for the cache.
        mLruCache.put(KEY_VIP_COMBO_CHOOSE_INDEX, position);
    }

    public int getChooseIndex() {
        // -1 is the fallback when nothing is stored, and it lies outside any valid list index.
        return operate.getData(KEY_VIP_COMBO_CHOOSE_INDEX, -1);
    }

    public int getChooseIndex(int def) {
        return operate.getData(KEY_VIP_COMBO_CHOOSE_INDEX, def);
    }
}
