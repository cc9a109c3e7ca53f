package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Group chats of the user.
public class MyGroupContactList extends Result {
    private ArrayList<MyGroupContact> content;

    public static MyGroupContactList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, MyGroupContactList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<MyGroupContact> getContent() {
        return content;
    }

    public void setContent(ArrayList<MyGroupContact> content) {
        this.content = content;
    }

    public static class MyGroupContact extends TplBase {
        private String groupId;
        private String name;
        private String picName;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }
    }
}
