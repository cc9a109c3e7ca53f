/*
 * Parses a response whose content reports totalVipDays and totalVipEndDay; parse maps the JSON
 * with fastjson and rethrows a JSONException as AppException after printing its stack trace.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class ExchangeVip extends Result {


    /**
     * Null when the response carries no content, so callers need to check it before reading either
     * total.
     */
    private Content content;

    public static ExchangeVip parse(String result) throws AppException {
        try {
            return JSON.parseObject(result, ExchangeVip.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content {
        /**
         * Both values are kept as raw strings; any date or number handling of them is left to the
         * caller.
         */
        private String totalVipDays;
        private String totalVipEndDay;

        public String getTotalVipDays() {
            return totalVipDays;
        }

        public void setTotalVipDays(String totalVipDays) {
            this.totalVipDays = totalVipDays;
        }

        public String getTotalVipEndDay() {
            return totalVipEndDay;
        }

        public void setTotalVipEndDay(String totalVipEndDay) {
            this.totalVipEndDay = totalVipEndDay;
        }
    }
}
