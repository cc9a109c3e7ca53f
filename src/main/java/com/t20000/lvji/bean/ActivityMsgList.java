package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Activity messages of a scenic.
public class ActivityMsgList extends Result {
    private ArrayList<Content> content;

    public static ActivityMsgList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ActivityMsgList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public static class Content extends Base {
    }
}
