package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Emoji key to icon name table.
public class EmojiList extends Result {
    private ArrayList<Emoji> content;

    public static EmojiList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, EmojiList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Emoji> getContent() {
        return content;
    }

    public void setContent(ArrayList<Emoji> content) {
        this.content = content;
    }

    public static class Emoji extends Base {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
