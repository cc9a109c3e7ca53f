package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Coupons of the experience VIP and whether each was received.
public class HasReceiveCouponList extends Result {
    private ArrayList<Content> content;

    public static HasReceiveCouponList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, HasReceiveCouponList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public static class Content extends Base {
        private String id;
        private String title;
        private String description;
        private String price;
        private String fullVal;
        private String endDate;
        private String isReceive;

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

        public String getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(String isReceive) {
            this.isReceive = isReceive;
        }
    }
}
