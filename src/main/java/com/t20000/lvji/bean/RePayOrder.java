package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Reply to paying an order again: the charge as JSON text.
public class RePayOrder extends Result {
    private String content;

    public static RePayOrder parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, RePayOrder.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
