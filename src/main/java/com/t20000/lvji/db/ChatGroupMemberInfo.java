package com.t20000.lvji.db;

/** Entity of table "CHAT_GROUP_MEMBER_INFO": a member of group chat groupChatId as seen by userId. */
public class ChatGroupMemberInfo {

    private Long id;
    private String userId;
    private String groupChatId;
    private String memberId;
    private String memberName;
    private String memberAvatar;
    private Boolean isLeaveGroupChat;
    private String groupUserId;
    private String groupUserName;

    public ChatGroupMemberInfo() {
    }

    public ChatGroupMemberInfo(Long id, String userId, String groupChatId, String memberId, String memberName, String memberAvatar, Boolean isLeaveGroupChat, String groupUserId, String groupUserName) {
        this.id = id;
        this.userId = userId;
        this.groupChatId = groupChatId;
        this.memberId = memberId;
        this.memberName = memberName;
        this.memberAvatar = memberAvatar;
        this.isLeaveGroupChat = isLeaveGroupChat;
        this.groupUserId = groupUserId;
        this.groupUserName = groupUserName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public Boolean getIsLeaveGroupChat() {
        return isLeaveGroupChat;
    }

    public void setIsLeaveGroupChat(Boolean isLeaveGroupChat) {
        this.isLeaveGroupChat = isLeaveGroupChat;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getGroupUserName() {
        return groupUserName;
    }

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

}
