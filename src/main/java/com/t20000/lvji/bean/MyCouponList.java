package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Coupons of the user.
public class MyCouponList extends Result {
    private ArrayList<MyCoupon> content;

    public static MyCouponList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, MyCouponList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<MyCoupon> getContent() {
        return content;
    }

    public void setContent(ArrayList<MyCoupon> content) {
        this.content = content;
    }

    public static class MyCoupon extends Base {
        private String type;
        private String title;
        private String description;
        private String price;
        private String fullVal;
        private String endDate;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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
}
