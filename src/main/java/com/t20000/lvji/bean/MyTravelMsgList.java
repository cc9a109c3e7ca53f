package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Messages about the user's posts (likes, comments, reposts).
public class MyTravelMsgList extends Result {
    private ArrayList<MyTravelMsg> content;

    public static MyTravelMsgList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, MyTravelMsgList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<MyTravelMsg> getContent() {
        return content;
    }

    public void setContent(ArrayList<MyTravelMsg> content) {
        this.content = content;
    }

    public static class MyTravelMsg extends TplBase {
        private String type;
        private String opUserId;
        private String opUserName;
        private String opUserThumbPicName;
        private String opUserThumbPicSuffix;
        private String forwardType;
        private String createTime;
        private String travelId;
        private String travelText;
        private String travelThumbPicName;
        private String travelPicType;
        private String travelUserName;
        private String commentContent;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOpUserId() {
            return opUserId;
        }

        public void setOpUserId(String opUserId) {
            this.opUserId = opUserId;
        }

        public String getOpUserName() {
            return opUserName;
        }

        public void setOpUserName(String opUserName) {
            this.opUserName = opUserName;
        }

        public String getOpUserThumbPicName() {
            return opUserThumbPicName;
        }

        public void setOpUserThumbPicName(String opUserThumbPicName) {
            this.opUserThumbPicName = opUserThumbPicName;
        }

        public String getOpUserThumbPicSuffix() {
            return opUserThumbPicSuffix;
        }

        public void setOpUserThumbPicSuffix(String opUserThumbPicSuffix) {
            this.opUserThumbPicSuffix = opUserThumbPicSuffix;
        }

        public String getForwardType() {
            return forwardType;
        }

        public void setForwardType(String forwardType) {
            this.forwardType = forwardType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTravelId() {
            return travelId;
        }

        public void setTravelId(String travelId) {
            this.travelId = travelId;
        }

        public String getTravelText() {
            return travelText;
        }

        public void setTravelText(String travelText) {
            this.travelText = travelText;
        }

        public String getTravelThumbPicName() {
            return travelThumbPicName;
        }

        public void setTravelThumbPicName(String travelThumbPicName) {
            this.travelThumbPicName = travelThumbPicName;
        }

        public String getTravelPicType() {
            return travelPicType;
        }

        public void setTravelPicType(String travelPicType) {
            this.travelPicType = travelPicType;
        }

        public String getTravelUserName() {
            return travelUserName;
        }

        public void setTravelUserName(String travelUserName) {
            this.travelUserName = travelUserName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }
    }
}
