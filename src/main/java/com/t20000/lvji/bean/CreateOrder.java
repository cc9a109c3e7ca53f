package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Reply to creating an order: the order id and the charge as JSON text.
public class CreateOrder extends Result {
    private String orderId;
    private String content;

    public static CreateOrder parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, CreateOrder.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
