/*
 * Keeps the feedback form's draft: the text and the list of chosen picture strings are both put
 * into the shared LRU cache under their own keys and read back through operate.getData.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

import java.util.ArrayList;

/**
 * 说明： 意见反馈配置表
 */
public class FeedbackConfig extends BaseConfig implements InputAction {

    private static final String KEY_FEED_BACK_INPUT                  = "feed_back_input";
    private static final String KEY_FEED_BACK_CHOOSE_PIC_LIST        = "feed_back_choose_pic_list";

    private FeedbackConfig() {
    }

    /**
     * 反馈内容
     */
    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_FEED_BACK_INPUT, input);
    }

    @Override
    public String getInput() {
        // An empty string is the fallback when no text is found.
        return operate.getData(KEY_FEED_BACK_INPUT, "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_FEED_BACK_INPUT, defaultStr);
    }

    public void saveChoosePicList(ArrayList<String> list) {
        // LruCache stores the list reference itself under the key.
        mLruCache.put(KEY_FEED_BACK_CHOOSE_PIC_LIST, list);
    }

    public ArrayList<String> getChoosePicList() {
        // A new empty list is passed as the fallback.
        return operate.getData(KEY_FEED_BACK_CHOOSE_PIC_LIST, new ArrayList<String>());
    }

}
