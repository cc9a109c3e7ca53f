package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// A VIP order waiting to be paid.
public class CreateVipOrder extends Result {
    private Content content;

    public static CreateVipOrder parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, CreateVipOrder.class);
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
        private String orderId;
        private String orderName;
        private String price;
        private String vipDays;
        private String totalVipDays;
        private String totalVipEndDay;
        private String createTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVipDays() {
            return vipDays;
        }

        public void setVipDays(String vipDays) {
            this.vipDays = vipDays;
        }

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
