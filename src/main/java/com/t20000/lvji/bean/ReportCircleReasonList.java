package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Reasons offered when reporting a post.
public class ReportCircleReasonList extends Result {
    private ArrayList<Reason> content;

    public static ReportCircleReasonList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ReportCircleReasonList.class);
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
        private String id;
        private String reason;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
