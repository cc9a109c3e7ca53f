/*
 * Decodes a scenic area's list of group chats from JSON. Each ScenicGroupRoom carries a group id
 * and an isJoin flag, both as strings, and parse wraps JSON errors in AppException.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

/**
 * Describe:景区群聊列表
 */
public class ScenicChatGroupList extends Result {

    /**
     * content : [{"groupId":"群聊id","isJoin":"是否加群 0-是 1-否"}]
     */

    private ArrayList<ScenicGroupRoom> content;

    public ArrayList<ScenicGroupRoom> getContent() {
        return content;
    }

    public void setContent(ArrayList<ScenicGroupRoom> content) {
        this.content = content;
    }

    public static class ScenicGroupRoom {
        /**
         * groupId : 群聊id
         * isJoin : 是否加群 0-是 1-否
         */

        private String groupId;
        /**
         * isJoin is kept as a text code and is not converted to a boolean, so callers compare
         * strings.
         */
        private String isJoin;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
        }
    }

    /**
     * Only JSONException is caught; it is printed and rethrown through AppException.json.
     */
    public static ScenicChatGroupList parse(String jsonStr) throws AppException {
        ScenicChatGroupList data;
        try {
            data = JSON.parseObject(jsonStr, ScenicChatGroupList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return data;
    }

}
