/*
 * Reads and writes a small JSON object that nests a Content record (expiration time, inviter id,
 * room id, type) under the LvJiGroupChat key. parse deserializes it with fastjson, and toString
 * builds the same nested shape by string concatenation.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class GroupChatQrCodeBean {

    /**
     * Only field of the bean; it is null when the parsed JSON has no matching entry.
     */
    private Content LvJiGroupChat;

    public Content getLvJiGroupChat() {
        return LvJiGroupChat;
    }

    public void setLvJiGroupChat(Content LvJiGroupChat) {
        this.LvJiGroupChat = LvJiGroupChat;
    }

    @Override
    public String toString() {
        // Requires getLvJiGroupChat() to be non-null, since every field is read through it; each
        // value is placed between quotes as it is, so all four come out as JSON strings.
        return "{\"LvJiGroupChat\":{" +
                "\"expirationTime\":\"" + getLvJiGroupChat().getExpirationTime() + '\"' +
                ",\"inviterId\":\"" + getLvJiGroupChat().getInviterId() + '\"' +
                ",\"roomId\":\"" + getLvJiGroupChat().getRoomId() + '\"' +
                ",\"type\":\"" + getLvJiGroupChat().getType() + '\"' +
                "}}";
    }

    /**
     * A JSONException has its stack trace printed and is rethrown as the AppException from
     * AppException.json; otherwise the object fastjson built is returned.
     */
    public static GroupChatQrCodeBean parse(String result) throws AppException {
        GroupChatQrCodeBean groupInfo = new GroupChatQrCodeBean();
        try {
            groupInfo = JSON.parseObject(result, GroupChatQrCodeBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return groupInfo;
    }

    public static class Content {
        private String expirationTime;
        private String inviterId;
        private String roomId;
        private String type;

        public String getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public String getInviterId() {
            return inviterId;
        }

        public void setInviterId(String inviterId) {
            this.inviterId = inviterId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
