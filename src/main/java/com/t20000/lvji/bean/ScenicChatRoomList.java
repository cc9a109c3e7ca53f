/*
 * Decodes a scenic area's chat room list from JSON into a Result whose content is a list of
 * ScenicChatRoom entries, each holding only a chatroomId string.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

/**
 * Describe:景区聊天室列表
 */
public class ScenicChatRoomList extends Result {

    /**
     * chatroomId :
     */

    private ArrayList<ScenicChatRoom> content;

    public ArrayList<ScenicChatRoom> getContent() {
        return content;
    }

    public void setContent(ArrayList<ScenicChatRoom> content) {
        this.content = content;
    }

    public static class ScenicChatRoom {

        private String chatroomId;

        public String getChatroomId() {
            return chatroomId;
        }

        public void setChatroomId(String chatroomId) {
            this.chatroomId = chatroomId;
        }
    }

    /**
     * A JSONException from fastjson is printed and rethrown wrapped by AppException.json; other
     * failures are not caught here.
     */
    public static ScenicChatRoomList parse(String jsonStr) throws AppException {
        ScenicChatRoomList data;
        try {
            data = JSON.parseObject(jsonStr, ScenicChatRoomList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return data;
    }

}
