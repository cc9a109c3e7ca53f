package com.t20000.lvji.bean;

import java.util.ArrayList;

// Body of a chat command message (contacts, group chat events).
public class CmdPush extends Base {
    private String type;
    private CmdData data;
    private ArrayList<Contact> contacts;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CmdData getData() {
        return data;
    }

    public void setData(CmdData data) {
        this.data = data;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public static class CmdData extends Base {
        private String roomId;
        private String subType;
        private String userId;
        private ArrayList<String> userIds;
        private String otherName;
        private String groupUserId;
        private String temporaryRoomId;
        private String nickname;
        private String picName;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public ArrayList<String> getUserIds() {
            return userIds;
        }

        public void setUserIds(ArrayList<String> userIds) {
            this.userIds = userIds;
        }

        public String getOtherName() {
            return otherName;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }

        public String getGroupUserId() {
            return groupUserId;
        }

        public void setGroupUserId(String groupUserId) {
            this.groupUserId = groupUserId;
        }

        public String getTemporaryRoomId() {
            return temporaryRoomId;
        }

        public void setTemporaryRoomId(String temporaryRoomId) {
            this.temporaryRoomId = temporaryRoomId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        // subType: 1 started, 2 joined, 3/4 invited, 5 removed, 6 renamed, 7 joined by QR code, 8 new avatar, 9 left
        public boolean isJoinGroupChat() {
            return "1".equals(subType) || "2".equals(subType) || "3".equals(subType) || "4".equals(subType) || "7".equals(subType);
        }

        public boolean isMemberLeaveGroupChat() {
            return "5".equals(subType) || "9".equals(subType);
        }

        public boolean isChangeGroupName() {
            return "6".equals(subType);
        }

        public boolean isChangeGroupAvatar() {
            return "8".equals(subType);
        }
    }

    public static class Contact extends Base {
        private String id;
        private String nickname;
        private String headPicThumbName;
        private String headPicThumbSuffix;
        private String phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
