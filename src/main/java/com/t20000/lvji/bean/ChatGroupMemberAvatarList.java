package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Avatars of group members, used to compose the group avatar.
public class ChatGroupMemberAvatarList extends Result {
    private Content content;

    public static ChatGroupMemberAvatarList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ChatGroupMemberAvatarList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content extends Base {
        private ArrayList<AvatarBean> headList;

        public ArrayList<AvatarBean> getHeadList() {
            return headList;
        }

        public void setHeadList(ArrayList<AvatarBean> headList) {
            this.headList = headList;
        }
    }

    public static class AvatarBean extends Base {
        private String userId;
        private String picName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }
    }
}
