package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Whether a phone account is already signed in elsewhere.
public class AccountIsLogined extends Result {
    private Content content;

    public static AccountIsLogined parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, AccountIsLogined.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content extends Base {
        private String isLogined;

        public String getIsLogined() {
            return isLogined;
        }

        public void setIsLogined(String isLogined) {
            this.isLogined = isLogined;
        }
    }
}
