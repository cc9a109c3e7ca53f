package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Coupons usable and not usable for an order.
public class OrderCouponList extends Result {
    private Content content;

    public static OrderCouponList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, OrderCouponList.class);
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
        private ArrayList<UsableCoupon> usableCoupons;
        private ArrayList<UnusableCoupon> unusableCoupons;

        public ArrayList<UsableCoupon> getUsableCoupons() {
            return usableCoupons;
        }

        public void setUsableCoupons(ArrayList<UsableCoupon> usableCoupons) {
            this.usableCoupons = usableCoupons;
        }

        public ArrayList<UnusableCoupon> getUnusableCoupons() {
            return unusableCoupons;
        }

        public void setUnusableCoupons(ArrayList<UnusableCoupon> unusableCoupons) {
            this.unusableCoupons = unusableCoupons;
        }
    }

    public static class UsableCoupon extends Base {
        private String id;
        private String title;
        private String description;
        private String price;
        private String fullVal;
        private String endDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFullVal() {
            return fullVal;
        }

        public void setFullVal(String fullVal) {
            this.fullVal = fullVal;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    public static class UnusableCoupon extends Base {
        private String title;
        private String description;
        private String price;
        private String fullVal;
        private String endDate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFullVal() {
            return fullVal;
        }

        public void setFullVal(String fullVal) {
            this.fullVal = fullVal;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
