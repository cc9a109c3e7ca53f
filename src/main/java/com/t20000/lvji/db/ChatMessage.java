package com.t20000.lvji.db;

/** Entity of table "CHAT_MESSAGE": translation state of one chat message, per user and conversation. */
public class ChatMessage {

    private Long id;
    private String userId;
    private String conversationId;
    private String messageId;
    private String userName;
    private Integer chatType;
    private Integer massageType;
    private Long massageTime;
    private String messageBody;
    private String language;
    private String languageKey;
    private String languageType;
    private Boolean hasRead;
    private Boolean hasIgnore;
    private Boolean hasHide;
    private Boolean hasHideTrans;
    private Boolean hasTransing;
    private Long createTime;

    public ChatMessage() {
    }

    public ChatMessage(Long id, String userId, String conversationId, String messageId, String userName, Integer chatType, Integer massageType, Long massageTime, String messageBody, String language, String languageKey, String languageType, Boolean hasRead, Boolean hasIgnore, Boolean hasHide, Boolean hasHideTrans, Boolean hasTransing, Long createTime) {
        this.id = id;
        this.userId = userId;
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.userName = userName;
        this.chatType = chatType;
        this.massageType = massageType;
        this.massageTime = massageTime;
        this.messageBody = messageBody;
        this.language = language;
        this.languageKey = languageKey;
        this.languageType = languageType;
        this.hasRead = hasRead;
        this.hasIgnore = hasIgnore;
        this.hasHide = hasHide;
        this.hasHideTrans = hasHideTrans;
        this.hasTransing = hasTransing;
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

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public Integer getMassageType() {
        return massageType;
    }

    public void setMassageType(Integer massageType) {
        this.massageType = massageType;
    }

    public Long getMassageTime() {
        return massageTime;
    }

    public void setMassageTime(Long massageTime) {
        this.massageTime = massageTime;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguageKey() {
        return languageKey;
    }

    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public Boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public Boolean getHasIgnore() {
        return hasIgnore;
    }

    public void setHasIgnore(Boolean hasIgnore) {
        this.hasIgnore = hasIgnore;
    }

    public Boolean getHasHide() {
        return hasHide;
    }

    public void setHasHide(Boolean hasHide) {
        this.hasHide = hasHide;
    }

    public Boolean getHasHideTrans() {
        return hasHideTrans;
    }

    public void setHasHideTrans(Boolean hasHideTrans) {
        this.hasHideTrans = hasHideTrans;
    }

    public Boolean getHasTransing() {
        return hasTransing;
    }

    public void setHasTransing(Boolean hasTransing) {
        this.hasTransing = hasTransing;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
