package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Likes of a post.
public class CircleLikeList extends Result {
    private ArrayList<CircleLike> content;

    public static CircleLikeList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, CircleLikeList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<CircleLike> getContent() {
        return content;
    }

    public void setContent(ArrayList<CircleLike> content) {
        this.content = content;
    }

    public static class CircleLike extends TplBase {
        private String userId;
        private String nickname;
        private String headPicThumbName;
        private String headPicThumbSuffix;
        private String createTime;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPicThumbName() {
            return headPicThumbName;
        }

        public void setHeadPicThumbName(String headPicThumbName) {
            this.headPicThumbName = headPicThumbName;
        }

        public String getHeadPicThumbSuffix() {
            return headPicThumbSuffix;
        }

        public void setHeadPicThumbSuffix(String headPicThumbSuffix) {
            this.headPicThumbSuffix = headPicThumbSuffix;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
