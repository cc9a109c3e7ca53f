package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Problem kinds offered in a scenic error report.
public class QuestionFieldsList extends Result {
    private ArrayList<QuestionFields> content;

    public static QuestionFieldsList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, QuestionFieldsList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<QuestionFields> getContent() {
        return content;
    }

    public void setContent(ArrayList<QuestionFields> content) {
        this.content = content;
    }

    public static class QuestionFields extends Base {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
