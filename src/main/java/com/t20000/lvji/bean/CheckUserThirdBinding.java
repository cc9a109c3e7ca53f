/*
 * Response bean for an account binding check. parse maps the JSON body through fastjson into a
 * Content that holds the isBind flag as a string. A JSON error is printed and rethrown as
 * AppException.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

/**
 *微信号绑定检测
 */

public class CheckUserThirdBinding extends Result {


    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static CheckUserThirdBinding parse(String json)throws AppException{
        try {
            return JSON.parseObject(json,CheckUserThirdBinding.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public static class Content {
        /**
         * Kept exactly as sent; nothing in this class turns it into a boolean.
         */
        private String isBind;

        public String getIsBind() {
            return isBind;
        }

        public void setIsBind(String isBind) {
            this.isBind = isBind;
        }
    }
}
