/*
 * Parses a JSON response describing one group chat room: its id, name, picture name, QR code, QR
 * code end day and join count. parse hands the text to fastjson, which fills content through the
 * setters. A JSONException is printed and rethrown as an AppException through AppException.json.
 * Unlike the content classes in the neighbouring beans, Content here extends nothing.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class SimpleGroupChatDetail extends Result{
    /**
     * Stays null when the response has no content object, so check it before reading room fields.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static SimpleGroupChatDetail parse(String rsp) throws AppException{
        try {
            return JSON.parseObject(rsp, SimpleGroupChatDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    /**
     * Room summary whose values all stay strings. joinCount and QRCodeEndDay need parsing before
     * they can be compared or used in arithmetic.
     */
    public static class Content{
        private String QRCodeEndDay;
        private String joinCount;
        private String roomId;
        private String roomName;
        private String roomPicName;
        private String roomQRCode;

        public String getQRCodeEndDay() {
            return QRCodeEndDay;
        }

        public void setQRCodeEndDay(String QRCodeEndDay) {
            this.QRCodeEndDay = QRCodeEndDay;
        }

        public String getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(String joinCount) {
            this.joinCount = joinCount;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomPicName() {
            return roomPicName;
        }

        public void setRoomPicName(String roomPicName) {
            this.roomPicName = roomPicName;
        }

        public String getRoomQRCode() {
            return roomQRCode;
        }

        public void setRoomQRCode(String roomQRCode) {
            this.roomQRCode = roomQRCode;
        }
    }
}
