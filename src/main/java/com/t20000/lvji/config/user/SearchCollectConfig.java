/*
 * Remembers the keyword typed into the collection search box. saveInput stores it in mLruCache,
 * and getInput reads it via operate.getData.
 */
package com.t20000.lvji.config.user;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class SearchCollectConfig extends BaseConfig implements InputAction{
    /***
     * 我的-关键词搜索收藏列表 搜索输入框输入的内容 key
     */
    private static final String KEY_SEARCH_COLLECT_INPUT = "search_collect_input";

    private SearchCollectConfig(){}


    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_SEARCH_COLLECT_INPUT, input);
    }

    @Override
    public String getInput() {
        return  operate.getData(KEY_SEARCH_COLLECT_INPUT , "");
    }

    @Override
    public String getInput(String defaultStr) {
        // The caller picks the fallback here, whereas getInput() always passes an empty string.
        return operate.getData(KEY_SEARCH_COLLECT_INPUT, defaultStr);
    }
}
