/*
 * Parses a response telling whether the user is in a group chat. Content.isJoin keeps the raw
 * string from the response, and nothing here interprets it.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class IsUserInGroupChat extends Result {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * A JSONException is printed and rethrown as AppException.json, and other exceptions pass
     * through unchanged.
     */
    public static IsUserInGroupChat parse(String res) throws AppException {
        try {
            return JSON.parseObject(res, IsUserInGroupChat.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public static class Content {
        private String isJoin;//是否在群聊中

        public String getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
        }
    }
}
