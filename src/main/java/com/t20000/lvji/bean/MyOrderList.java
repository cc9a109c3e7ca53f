package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Orders of the user.
public class MyOrderList extends Result {
    private ArrayList<MyOrder> content;

    public static MyOrderList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, MyOrderList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<MyOrder> getContent() {
        return content;
    }

    public void setContent(ArrayList<MyOrder> content) {
        this.content = content;
    }

    public static class MyOrder extends TplBase {
        private String status;
        private String createTime;
        private String id;
        private String scenicId;
        private String title;
        private String picThumbName;
        private String picThumbSuffix;
        private String count;
        private String beanCount;
        private String totalPrice;
        private long timestamp;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScenicId() {
            return scenicId;
        }

        public void setScenicId(String scenicId) {
            this.scenicId = scenicId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicThumbName() {
            return picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }

        public String getPicThumbSuffix() {
            return picThumbSuffix;
        }

        public void setPicThumbSuffix(String picThumbSuffix) {
            this.picThumbSuffix = picThumbSuffix;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getBeanCount() {
            return beanCount;
        }

        public void setBeanCount(String beanCount) {
            this.beanCount = beanCount;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
