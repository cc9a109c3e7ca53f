package com.t20000.lvji.bean;

import android.text.SpannableString;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Comments of a post.
public class CircleCommentList extends Result {
    private ArrayList<CircleComment> content;

    public static CircleCommentList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, CircleCommentList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<CircleComment> getContent() {
        return content;
    }

    public void setContent(ArrayList<CircleComment> content) {
        this.content = content;
    }

    public static class CircleComment extends TplBase {
        private String id;
        private String postUserId;
        private String nickname;
        private String headPicThumbName;
        private String headPicThumbSuffix;
        private String content;
        private String createTime;
        private String repliedUserId;
        private String repliedUserName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPostUserId() {
            return postUserId;
        }

        public void setPostUserId(String postUserId) {
            this.postUserId = postUserId;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRepliedUserId() {
            return repliedUserId;
        }

        public void setRepliedUserId(String repliedUserId) {
            this.repliedUserId = repliedUserId;
        }

        public String getRepliedUserName() {
            return repliedUserName;
        }

        public void setRepliedUserName(String repliedUserName) {
            this.repliedUserName = repliedUserName;
        }

        private transient SpannableString emojiSpan;

        public SpannableString getEmojiSpan() {
            return emojiSpan;
        }

        public void setEmojiSpan(SpannableString emojiSpan) {
            this.emojiSpan = emojiSpan;
        }
    }
}
