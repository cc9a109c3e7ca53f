/*
 * Response bean for customer service hours. parse maps the JSON through fastjson into a Content
 * whose isWorkDay flag stays a string. A JSON error is printed and rethrown as AppException.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

/**
 * 客服上班时间
 */

public class CustomerOnlineTime extends Result {
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
    public static CustomerOnlineTime parse(String json)throws AppException{
        try {
            return JSON.parseObject(json,CustomerOnlineTime.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }
    public static class Content{
        /**
         * Only callers interpret it; no method here compares it to anything.
         */
        private String isWorkDay;

        public String getIsWorkDay() {
            return isWorkDay;
        }

        public void setIsWorkDay(String isWorkDay) {
            this.isWorkDay = isWorkDay;
        }
    }
}
