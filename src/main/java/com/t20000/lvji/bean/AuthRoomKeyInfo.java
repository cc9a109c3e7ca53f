package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// A chat room key: the temporary room and who is waiting in it.
public class AuthRoomKeyInfo extends Result {
    private Content content;

    public static AuthRoomKeyInfo parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, AuthRoomKeyInfo.class);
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

    public static Member mapping(CmdPush.CmdData data) {
        Member member = new Member();
        member.setUserId(data.getUserId());
        member.setNickname(data.getNickname());
        member.setPicName(data.getPicName());
        return member;
    }

    public static class Content extends Base {
        private String roomId;
        private ArrayList<Member> memberList;
        private String temporaryRoomId;
        private String isExistChatGroup;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public ArrayList<Member> getMemberList() {
            return memberList;
        }

        public void setMemberList(ArrayList<Member> memberList) {
            this.memberList = memberList;
        }

        public String getTemporaryRoomId() {
            return temporaryRoomId;
        }

        public void setTemporaryRoomId(String temporaryRoomId) {
            this.temporaryRoomId = temporaryRoomId;
        }

        public String getIsExistChatGroup() {
            return isExistChatGroup;
        }

        public void setIsExistChatGroup(String isExistChatGroup) {
            this.isExistChatGroup = isExistChatGroup;
        }
    }

    public static class Member extends TplBase {
        private String userId;
        private String picName;
        private String nickname;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Member && userId != null && userId.equals(((Member) o).userId);
        }

        @Override
        public int hashCode() {
            return userId == null ? 0 : userId.hashCode();
        }
    }
}
