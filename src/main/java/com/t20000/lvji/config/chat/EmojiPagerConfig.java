/*
 * Keeps emoji lists in the shared LRU cache: one full list, and one list per page whose key is the
 * prefix plus the page number.
 */
package com.t20000.lvji.config.chat;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.emoji.ChatEmoji;

import java.util.ArrayList;

public class EmojiPagerConfig  extends BaseConfig {

    /**
     * 表情包
     */
    public static final String KEY_EMOJI_LIST = "emoji_list";
    public static final String KEY_EMOJI_PAGE_LIST_PREFIX = "_emoji_pager_list_";

    private EmojiPagerConfig() {
    }

    public void saveEmojiList(ArrayList<ChatEmoji> list){mLruCache.put(KEY_EMOJI_LIST,list);}
    /**
     * A fresh empty list is passed as the fallback.
     */
    public ArrayList<ChatEmoji> getEmojiList(){return operate.getData(KEY_EMOJI_LIST,new ArrayList<ChatEmoji>());}

    /**
     * Page 3 is stored under "_emoji_pager_list_3", and getPagerEmojiList builds the same key from
     * the same int.
     */
    public void savePageEmojiList(int key, ArrayList<ChatEmoji> list){mLruCache.put(KEY_EMOJI_PAGE_LIST_PREFIX+key,list);}
    public ArrayList<ChatEmoji> getPagerEmojiList(int key){return operate.getData(KEY_EMOJI_PAGE_LIST_PREFIX+key,new ArrayList<ChatEmoji>());}
}
