/*
 * Decodes the reply to a user info update through fastjson in parse. Besides the Result fields,
 * the nested Content carries only a picture name and a picture suffix.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class UpdateUserInfo extends Result {


    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }


    public static class Content {
        private String picName;
        private String picSuffix;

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
    }

    /**
     * A JSONException is printed, then rethrown wrapped by AppException.json, so the caller sees
     * an AppException.
     */
    public static UpdateUserInfo parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, UpdateUserInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }
}
