/*
 * Response bean for a group type check: parse has fastjson fill content, which keeps the
 * isChatGroup flag and roomId as strings.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

/**
 * 判断群类型
 */

public class ChatGroupTypeInfo extends Result {
    private  Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * A JSONException is printed and rethrown as the AppException from AppException.json, so
     * callers handle only AppException.
     */
    public static ChatGroupTypeInfo parse(String json)throws AppException{
        try {
            return JSON.parseObject(json,ChatGroupTypeInfo.class);
        }catch (JSONException e){
            e.printStackTrace();
            throw AppException.json(e);
        }
    }


    public static class Content {

        /**
         * Raw string from the response; no method in this class interprets it.
         */
        private String isChatGroup;
        private String roomId;

        public String getIsChatGroup() {
            return isChatGroup;
        }

        public void setIsChatGroup(String isChatGroup) {
            this.isChatGroup = isChatGroup;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
