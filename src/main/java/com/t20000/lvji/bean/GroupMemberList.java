/*
 * Deserializes a list of group members, each with an id, nickname, thumbnail picture name and
 * suffix, and a single-character firstLetter. parse hands the whole response to fastjson; content
 * stays null when the response has none.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class GroupMemberList extends Result {
    private ArrayList<GroupMember> content;

    public ArrayList<GroupMember> getContent() {
        return content;
    }

    public void setContent(ArrayList<GroupMember> content) {
        this.content = content;
    }

    /**
     * A JSONException is printed, then rethrown as the AppException from AppException.json.
     */
    public static GroupMemberList parse(String result) throws AppException {
        try {
            return JSON.parseObject(result, GroupMemberList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public static class GroupMember  {
        private char firstLetter;
        private String nickname;
        private String id;
        private String picThumbName;
        private String picThumbSuffix;

        public char getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(char firstLetter) {
            this.firstLetter = firstLetter;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPicThumbName() {
            return picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }

        public String getPicThumbSuffix() {
            return picThumbSuffix;
        }

        public void setPicThumbSuffix(String picThumbSuffix) {
            this.picThumbSuffix = picThumbSuffix;
        }
    }
}
