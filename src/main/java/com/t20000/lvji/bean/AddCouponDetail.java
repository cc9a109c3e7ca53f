package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Coupons added by redeeming a coupon code.
public class AddCouponDetail extends Result {
    private ArrayList<Coupon> content;

    public static AddCouponDetail parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, AddCouponDetail.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Coupon> getContent() {
        return content;
    }

    public void setContent(ArrayList<Coupon> content) {
        this.content = content;
    }

    public static class Coupon extends TplBase {
        private String id;
        private String title;
        private String description;
        private String endDate;
        private String fullVal;
        private String price;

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

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getFullVal() {
            return fullVal;
        }

        public void setFullVal(String fullVal) {
            this.fullVal = fullVal;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
