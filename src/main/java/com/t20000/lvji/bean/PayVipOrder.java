package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Reply to paying a VIP order: the charge as JSON text.
public class PayVipOrder extends Result {
    private String content;

    public static PayVipOrder parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, PayVipOrder.class);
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
