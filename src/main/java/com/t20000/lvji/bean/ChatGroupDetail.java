package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Detail of a group chat room.
public class ChatGroupDetail extends Result {
    private Content content;

    public static ChatGroupDetail parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ChatGroupDetail.class);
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
        private String roomId;
        private String isExistEdit;
        private String isCreator;
        private String roomName;
        private String roomQRCode;
        private String QRCodeEndDay;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getIsExistEdit() {
            return isExistEdit;
        }

        public void setIsExistEdit(String isExistEdit) {
            this.isExistEdit = isExistEdit;
        }

        public String getIsCreator() {
            return isCreator;
        }

        public void setIsCreator(String isCreator) {
            this.isCreator = isCreator;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomQRCode() {
            return roomQRCode;
        }

        public void setRoomQRCode(String roomQRCode) {
            this.roomQRCode = roomQRCode;
        }

        public String getQRCodeEndDay() {
            return QRCodeEndDay;
        }

        public void setQRCodeEndDay(String QRCodeEndDay) {
            this.QRCodeEndDay = QRCodeEndDay;
        }

        /** isExistEdit "1": the group name was set by hand. */
        public boolean isCustomGroupName() {
            return "1".equals(isExistEdit);
        }
    }
}
