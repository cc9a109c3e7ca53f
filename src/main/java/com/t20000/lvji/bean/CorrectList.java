package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Reasons offered when correcting scenic data.
public class CorrectList extends Result {
    private ArrayList<Correct> content;

    public static CorrectList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, CorrectList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Correct> getContent() {
        return content;
    }

    public void setContent(ArrayList<Correct> content) {
        this.content = content;
    }

    public static class Correct extends TplBase {
        private String id;
        private String content;
        private String type;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
