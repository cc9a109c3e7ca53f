package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.List;

// Languages offered by translation.
public class LanguageInfo extends Result {
    private List<ContentBean> content;

    public static LanguageInfo parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, LanguageInfo.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean extends Base {
        private String key;
        private ValueBean value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public ValueBean getValue() {
            return value;
        }

        public void setValue(ValueBean value) {
            this.value = value;
        }
    }

    public static class ValueBean extends Base {
        private String language;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
