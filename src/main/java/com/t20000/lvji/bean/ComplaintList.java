package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Reasons offered when reporting.
public class ComplaintList extends Result {
    private ArrayList<Complain> content;

    public static ComplaintList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ComplaintList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Complain> getContent() {
        return content;
    }

    public void setContent(ArrayList<Complain> content) {
        this.content = content;
    }

    public static class Complain extends TplBase {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
