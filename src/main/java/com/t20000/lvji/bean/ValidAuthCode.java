/*
 * Decodes a response whose content carries a begin-use date, a count of effective days and an end
 * date, all as strings. parse reads it with fastjson into the Result fields plus this Content.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class ValidAuthCode extends Result {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }


    public static class Content {

        private String beginUseDate;
        /**
         * effDays is kept as received text, so a caller must convert it before doing date
         * arithmetic.
         */
        private String effDays;
        private String endDate;

        public String getBeginUseDate() {
            return beginUseDate;
        }

        public void setBeginUseDate(String beginUseDate) {
            this.beginUseDate = beginUseDate;
        }

        public String getEffDays() {
            return effDays;
        }

        public void setEffDays(String effDays) {
            this.effDays = effDays;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }


    /**
     * A JSONException is printed and rethrown wrapped by AppException.json. Other runtime
     * exceptions are not caught here.
     */
    public static ValidAuthCode parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ValidAuthCode.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }
}
