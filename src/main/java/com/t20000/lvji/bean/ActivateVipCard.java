package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Result of activating a VIP card: the new VIP days and end day.
public class ActivateVipCard extends Result {
    private Content content;

    public static ActivateVipCard parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ActivateVipCard.class);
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
