/*
 * Parses a response whose content holds a group chat room's id, picture name and rootName; parse
 * maps the JSON with fastjson and turns a JSONException into an AppException after printing it.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class GroupChatSimpleInfo extends Result {
    /**
     * Null when the response has no content, so callers need to check it before reading roomId.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Failure path matches the other parse methods here: the stack trace is printed before the
     * AppException is thrown.
     */
    public static GroupChatSimpleInfo parse(String result) throws AppException{
        try {
            return JSON.parseObject(result, GroupChatSimpleInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public static class Content extends Base{
        private String roomPicName;
        private String roomId;
        private String rootName;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomPicName() {
            return roomPicName;
        }

        public void setRoomPicName(String roomPicName) {
            this.roomPicName = roomPicName;
        }

        public String getRootName() {
            return rootName;
        }

        public void setRootName(String rootName) {
            this.rootName = rootName;
        }
    }
}
