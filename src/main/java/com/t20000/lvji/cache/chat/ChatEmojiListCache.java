/*
 * Stores the chat emoji list under the single key "emojiList" through CacheOperate, ignoring the
 * params passed in.
 */
package com.t20000.lvji.cache.chat;

import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.base.BaseCacheParams;

import java.io.Serializable;

/**
 * 描述：聊天表情列表缓存
 */


public class ChatEmojiListCache extends BaseCache {

    private static final String KEY_EMOJI_LIST = "emojiList";

    /**
     * Private, so only code inside this class can create an instance.
     */
    private ChatEmojiListCache() {
    }


    @Override
    public void put(BaseCacheParams params, Serializable cacheData) {
        operate.saveData(KEY_EMOJI_LIST, cacheData);
    }

    @Override
    public Serializable get(BaseCacheParams params) {
        return operate.getData(KEY_EMOJI_LIST);
    }

    @Override
    public void removeCache(BaseCacheParams params) {
        operate.removeCache(KEY_EMOJI_LIST);
    }

}
