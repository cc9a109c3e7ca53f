package com.t20000.lvji.db;

/** Entity of table "BAIDU_PUSH_MSG": a stored push message. */
public class BaiduPushMsg {

    private Long id;
    private String notificationBuilderId;
    private String openType;
    private String notificationBasicStyle;
    private String customContent;
    private String descId;
    private String descTitle;
    private String descContent;
    private String descMsgType;
    private Boolean isReaded;
    private Long createTime;

    public BaiduPushMsg() {
    }

    public BaiduPushMsg(Long id, String notificationBuilderId, String openType, String notificationBasicStyle, String customContent, String descId, String descTitle, String descContent, String descMsgType, Boolean isReaded, Long createTime) {
        this.id = id;
        this.notificationBuilderId = notificationBuilderId;
        this.openType = openType;
        this.notificationBasicStyle = notificationBasicStyle;
        this.customContent = customContent;
        this.descId = descId;
        this.descTitle = descTitle;
        this.descContent = descContent;
        this.descMsgType = descMsgType;
        this.isReaded = isReaded;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNotificationBuilderId() {
        return notificationBuilderId;
    }

    public void setNotificationBuilderId(String notificationBuilderId) {
        this.notificationBuilderId = notificationBuilderId;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getNotificationBasicStyle() {
        return notificationBasicStyle;
    }

    public void setNotificationBasicStyle(String notificationBasicStyle) {
        this.notificationBasicStyle = notificationBasicStyle;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public String getDescId() {
        return descId;
    }

    public void setDescId(String descId) {
        this.descId = descId;
    }

    public String getDescTitle() {
        return descTitle;
    }

    public void setDescTitle(String descTitle) {
        this.descTitle = descTitle;
    }

    public String getDescContent() {
        return descContent;
    }

    public void setDescContent(String descContent) {
        this.descContent = descContent;
    }

    public String getDescMsgType() {
        return descMsgType;
    }

    public void setDescMsgType(String descMsgType) {
        this.descMsgType = descMsgType;
    }

    public Boolean getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(Boolean isReaded) {
        this.isReaded = isReaded;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
