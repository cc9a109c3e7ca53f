package com.t20000.lvji.db;

/** Entity of table "CONVERSATION": local conversation row (chat, group chat or pinned notice) owned by userId. */
public class Conversation {

    private Long id;
    private Long createTime;
    private String nickName;
    private String avatar;
    private String groupChatType;
    private Integer type;
    private String chatId;
    private Long lastMsgTime;
    private Boolean isTop;
    private Long topTime;
    private Integer unReadMsgCount;
    private String lastMsg;
    private Integer lastMsgType;
    private String lastMsgFrom;
    private String userId;
    private String lvjiPushMsg;
    private String pushMsgType;
    private Boolean hasRemoved;
    private Boolean isCustomGroupName;
    private Boolean hasDraft;

    public Conversation() {
    }

    public Conversation(Long id, Long createTime, String nickName, String avatar, String groupChatType, Integer type, String chatId, Long lastMsgTime, Boolean isTop, Long topTime, Integer unReadMsgCount, String lastMsg, Integer lastMsgType, String lastMsgFrom, String userId, String lvjiPushMsg, String pushMsgType, Boolean hasRemoved, Boolean isCustomGroupName, Boolean hasDraft) {
        this.id = id;
        this.createTime = createTime;
        this.nickName = nickName;
        this.avatar = avatar;
        this.groupChatType = groupChatType;
        this.type = type;
        this.chatId = chatId;
        this.lastMsgTime = lastMsgTime;
        this.isTop = isTop;
        this.topTime = topTime;
        this.unReadMsgCount = unReadMsgCount;
        this.lastMsg = lastMsg;
        this.lastMsgType = lastMsgType;
        this.lastMsgFrom = lastMsgFrom;
        this.userId = userId;
        this.lvjiPushMsg = lvjiPushMsg;
        this.pushMsgType = pushMsgType;
        this.hasRemoved = hasRemoved;
        this.isCustomGroupName = isCustomGroupName;
        this.hasDraft = hasDraft;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroupChatType() {
        return groupChatType;
    }

    public void setGroupChatType(String groupChatType) {
        this.groupChatType = groupChatType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public Long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(Long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public Boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    public Long getTopTime() {
        return topTime;
    }

    public void setTopTime(Long topTime) {
        this.topTime = topTime;
    }

    public Integer getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(Integer unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public Integer getLastMsgType() {
        return lastMsgType;
    }

    public void setLastMsgType(Integer lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public String getLastMsgFrom() {
        return lastMsgFrom;
    }

    public void setLastMsgFrom(String lastMsgFrom) {
        this.lastMsgFrom = lastMsgFrom;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLvjiPushMsg() {
        return lvjiPushMsg;
    }

    public void setLvjiPushMsg(String lvjiPushMsg) {
        this.lvjiPushMsg = lvjiPushMsg;
    }

    public String getPushMsgType() {
        return pushMsgType;
    }

    public void setPushMsgType(String pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    public Boolean getHasRemoved() {
        return hasRemoved;
    }

    public void setHasRemoved(Boolean hasRemoved) {
        this.hasRemoved = hasRemoved;
    }

    public Boolean getIsCustomGroupName() {
        return isCustomGroupName;
    }

    public void setIsCustomGroupName(Boolean isCustomGroupName) {
        this.isCustomGroupName = isCustomGroupName;
    }

    public Boolean getHasDraft() {
        return hasDraft;
    }

    public void setHasDraft(Boolean hasDraft) {
        this.hasDraft = hasDraft;
    }

}
