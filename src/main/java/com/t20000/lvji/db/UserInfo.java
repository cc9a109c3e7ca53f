package com.t20000.lvji.db;

/** Entity of table "USER_INFO": cached user profile (nickname, avatar) keyed by userId. */
public class UserInfo {

    private Long id;
    private String userId;
    private String nick;
    private String head;
    private String headSuffix;
    private Long createTime;

    public UserInfo() {
    }

    public UserInfo(Long id, String userId, String nick, String head, String headSuffix, Long createTime) {
        this.id = id;
        this.userId = userId;
        this.nick = nick;
        this.head = head;
        this.headSuffix = headSuffix;
        this.createTime = createTime;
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

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeadSuffix() {
        return headSuffix;
    }

    public void setHeadSuffix(String headSuffix) {
        this.headSuffix = headSuffix;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
