package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Reasons offered when cancelling an order.
public class CancelOrderReasonList extends Result {
    private ArrayList<Reason> content;

    public static CancelOrderReasonList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, CancelOrderReasonList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Reason> getContent() {
        return content;
    }

    public void setContent(ArrayList<Reason> content) {
        this.content = content;
    }

    public static class Reason extends Base {
        private String reason;
        private String id;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
