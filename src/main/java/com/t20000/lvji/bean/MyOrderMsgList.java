package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Order messages.
public class MyOrderMsgList extends Result {
    private ArrayList<MyOrderMsg> content;

    public static MyOrderMsgList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, MyOrderMsgList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<MyOrderMsg> getContent() {
        return content;
    }

    public void setContent(ArrayList<MyOrderMsg> content) {
        this.content = content;
    }

    public static class MyOrderMsg extends TplBase {
        private String type;
        private String orderId;
        private String scenicId;
        private String scenicName;
        private String createTime;
        private String expireTime;
        private String totalPrice;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getScenicId() {
            return scenicId;
        }

        public void setScenicId(String scenicId) {
            this.scenicId = scenicId;
        }

        public String getScenicName() {
            return scenicName;
        }

        public void setScenicName(String scenicName) {
            this.scenicName = scenicName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
