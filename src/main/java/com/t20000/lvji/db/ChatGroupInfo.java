package com.t20000.lvji.db;

/** Entity of table "CHAT_GROUP_INFO": cached scenic chat group detail keyed by groupId. */
public class ChatGroupInfo {

    private Long id;
    private String groupId;
    private String name;
    private String intro;
    private String picName;
    private String picSuffix;
    private String joinCount;
    private String msgStatus;

    public ChatGroupInfo() {
    }

    public ChatGroupInfo(Long id, String groupId, String name, String intro, String picName, String picSuffix, String joinCount, String msgStatus) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.intro = intro;
        this.picName = picName;
        this.picSuffix = picSuffix;
        this.joinCount = joinCount;
        this.msgStatus = msgStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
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

}
