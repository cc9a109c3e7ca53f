package com.t20000.lvji.db;

/** Entity of table "CONTACT": a friend of the account userId. */
public class Contact {

    private Long id;
    private String userId;
    private String friendId;
    private String nick;
    private String head;
    private String headSuffix;
    private String travelSn;
    private Long createTime;

    public Contact() {
    }

    public Contact(Long id, String userId, String friendId, String nick, String head, String headSuffix, String travelSn, Long createTime) {
        this.id = id;
        this.userId = userId;
        this.friendId = friendId;
        this.nick = nick;
        this.head = head;
        this.headSuffix = headSuffix;
        this.travelSn = travelSn;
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

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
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

    public String getTravelSn() {
        return travelSn;
    }

    public void setTravelSn(String travelSn) {
        this.travelSn = travelSn;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
