/*
 * Holds a topic response decoded from JSON. parse hands the text to fastjson, which fills the
 * inherited Result fields and one nested Content object with the topic's id, title, intro, join
 * count, and picture name and suffix. Callers get the object from parse and read the topic through
 * getContent.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class TopicDetail extends Result {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }


    /**
     * All fields are kept as the strings that arrive in the JSON, so joinCount has to be converted
     * before any arithmetic.
     */
    public static class Content {

        private String id;
        private String intro;
        private String joinCount;
        private String picName;
        private String picSuffix;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(String joinCount) {
            this.joinCount = joinCount;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getPicSuffix() {
            return picSuffix;
        }

        public void setPicSuffix(String picSuffix) {
            this.picSuffix = picSuffix;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Only fastjson's JSONException is caught. Its stack trace is printed and it is rethrown
     * wrapped by AppException.json, so callers handle a single checked exception type.
     */
    public static TopicDetail parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, TopicDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }
}
