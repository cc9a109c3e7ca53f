/*
 * Describes one chat group as returned by the server and moves it to and from the ChatGroupInfo
 * database type. parse fills content from JSON. convertToDB copies the group fields into a new
 * ChatGroupInfo for storage, and mapping rebuilds a ScenicChatGroupDetail from a stored row. Only
 * seven of the nine Content fields cross in either direction; nickname and scenicId are neither
 * stored nor restored.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;
import com.t20000.lvji.db.ChatGroupInfo;

/**
 * Describe:某个群聊详情
 */
public class ScenicChatGroupDetail extends Result {


    /**
     * groupId : 聊天群id
     * name : 聊天群名称
     * intro : 聊天群简介
     * nickname : 群名片
     * picName :
     * picSuffix : webp
     * joinCount : 群成员人数
     * scenicId : 景区id
     * msgStatus : 消息免打扰状态 0-开启 1-关闭
     */

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Every field is a string, including joinCount and msgStatus, so counts and flags are read as
     * text.
     */
    public static class Content extends Base{
        private String groupId;
        private String name;
        private String intro;
        private String nickname;
        private String picName;
        private String picSuffix;
        private String joinCount;
        private String scenicId;
        private String msgStatus;
        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(String joinCount) {
            this.joinCount = joinCount;
        }

        public String getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(String msgStatus) {
            this.msgStatus = msgStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getPicSuffix() {
            return picSuffix;
        }

        public void setPicSuffix(String picSuffix) {
            this.picSuffix = picSuffix;
        }

        public String getScenicId() {
            return scenicId;
        }

        public void setScenicId(String scenicId) {
            this.scenicId = scenicId;
        }
    }

    /**
     * Precondition: detail and its content must be non-null, because both are dereferenced without
     * checks. The copied fields are groupId, intro, joinCount, msgStatus, name, picName and
     * picSuffix.
     */
    public static ChatGroupInfo convertToDB(ScenicChatGroupDetail detail){
        ChatGroupInfo info = new ChatGroupInfo();
        info.setGroupId(detail.getContent().getGroupId());
        info.setIntro(detail.getContent().getIntro());
        info.setJoinCount(detail.getContent().getJoinCount());
        info.setMsgStatus(detail.getContent().getMsgStatus());
        info.setName(detail.getContent().getName());
        info.setPicName(detail.getContent().getPicName());
        info.setPicSuffix(detail.getContent().getPicSuffix());
        return info;
    }

    /**
     * Builds a fresh Content before filling it, because a new ScenicChatGroupDetail has a null
     * content. The mapped object keeps Result's empty status and msg, so isOK() is false on it.
     * Its nickname and scenicId stay null because this method does not read them from info.
     */
    public static ScenicChatGroupDetail mapping(ChatGroupInfo info){
        ScenicChatGroupDetail result = new ScenicChatGroupDetail();
        result.setContent(new Content());
        result.getContent().setGroupId(info.getGroupId());
        result.getContent().setIntro(info.getIntro());
        result.getContent().setJoinCount(info.getJoinCount());
        result.getContent().setMsgStatus(info.getMsgStatus());
        result.getContent().setName(info.getName());
        result.getContent().setPicName(info.getPicName());
        result.getContent().setPicSuffix(info.getPicSuffix());
        return result;
    }

    /**
     * Wraps only JSONException through AppException.json after printing the trace; the returned
     * object is what fastjson built.
     */
    public static ScenicChatGroupDetail parse(String jsonStr) throws AppException {
        ScenicChatGroupDetail data;
        try {
            data = JSON.parseObject(jsonStr, ScenicChatGroupDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return data;
    }

}
