package com.t20000.lvji.db;

/** Entity of table "REQUEST_FRIEND": a friend request seen by loginUserId from userId. */
public class RequestFriend {

    private Long id;
    private String userId;
    private String loginUserId;
    private String nickName;
    private String head;
    private String headSuffix;
    private String reason;
    private String requestState;
    private String isContact;
    private String phone;
    private Long createTime;

    public RequestFriend() {
    }

    public RequestFriend(Long id, String userId, String loginUserId, String nickName, String head, String headSuffix, String reason, String requestState, String isContact, String phone, Long createTime) {
        this.id = id;
        this.userId = userId;
        this.loginUserId = loginUserId;
        this.nickName = nickName;
        this.head = head;
        this.headSuffix = headSuffix;
        this.reason = reason;
        this.requestState = requestState;
        this.isContact = isContact;
        this.phone = phone;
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

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRequestState() {
        return requestState;
    }

    public void setRequestState(String requestState) {
        this.requestState = requestState;
    }

    public String getIsContact() {
        return isContact;
    }

    public void setIsContact(String isContact) {
        this.isContact = isContact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
