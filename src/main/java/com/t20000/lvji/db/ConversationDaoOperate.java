/*
 * Gives the rest of the app one shared helper for Hyphenate chat conversations, reached through
 * getInstance. The three getConversation overloads look a conversation up through the EMClient
 * chat manager, and conversationId builds on the single-argument lookup. Every other method takes
 * an EMConversation the caller already holds and calls straight through to it, adding no state,
 * caching or checks of its own. A null conversation passed to those methods therefore raises
 * NullPointerException here.
 */
package com.t20000.lvji.db;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class ConversationDaoOperate {
    public static class Singleton {
        /**
         * Java initialises this holder class only on first access to Singleton.instance, so the
         * one instance is built lazily and exactly once.
         */
        public static ConversationDaoOperate instance = new ConversationDaoOperate();
    }

    /**
     * Private so other classes cannot construct extra copies with new.
     */
    private ConversationDaoOperate() {

    }

    public static ConversationDaoOperate getInstance() {
        return Singleton.instance;
    }

    public void clear(EMConversation conversation) {
        conversation.clear();
    }

    public void clearAllMessages(EMConversation conversation) {
        conversation.clearAllMessages();
    }

    /**
     * Returns null when the single-argument lookup yields no conversation, instead of
     * dereferencing null.
     */
    public String conversationId(String user) {
        EMConversation conversation = getConversation(user);
        if (null != conversation) {
            return conversation.conversationId();
        } else return null;
    }

    public List<EMMessage> getAllMessages(EMConversation conversation) {
        return conversation.getAllMessages();
    }

    public int getAllMsgCount(EMConversation conversation) {
        return conversation.getAllMsgCount();
    }

    public String getExtField(EMConversation conversation) {
        return conversation.getExtField();
    }

    public EMMessage getLastMessage(EMConversation conversation) {
        return conversation.getLastMessage();
    }

    public EMMessage getLatestMessageFromOthers(EMConversation conversation) {
        return conversation.getLatestMessageFromOthers();
    }

    /**
     * isChatroom is forwarded unchanged to the SDK lookup.
     */
    public EMMessage getMessage(EMConversation conversation, String msgId, boolean isChatroom) {
        return conversation.getMessage(msgId, isChatroom);
    }

    public int getUnreadMsgCount(EMConversation conversation) {
        return conversation.getUnreadMsgCount();
    }

    public void insertMessage(EMConversation conversation, EMMessage message) {
        conversation.insertMessage(message);
    }

    public void appendMessage(EMConversation conversation, EMMessage message) {
        conversation.appendMessage(message);
    }

    /**
     * msgId and pagesize go straight to the SDK, and its returned list is handed back as is.
     */
    public List<EMMessage> loadMoreMsgFromDB(EMConversation conversation, String msgId, int pagesize) {
        return conversation.loadMoreMsgFromDB(msgId, pagesize);
    }

    public void markAllMessagesAsRead(EMConversation conversation) {
        conversation.markAllMessagesAsRead();
    }

    /**
     * Marks only the one message with messageId as read, not the whole conversation.
     */
    public void markMessageAsRead(EMConversation conversation, String messageId) {
        conversation.markMessageAsRead(messageId);
    }

    public void removeMessage(EMConversation conversation, String messageId) {
        conversation.removeMessage(messageId);
    }

    public void setExtField(EMConversation conversation, String extField) {
        conversation.setExtField(extField);
    }

    public void updateMessage(EMConversation conversation, EMMessage message) {
        conversation.updateMessage(message);
    }

    /**
     * Each call asks the shared EMClient chat manager afresh; nothing is cached in this class.
     */
    public EMConversation getConversation(String username) {
        return EMClient.getInstance().chatManager().getConversation(username);
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type) {
        return EMClient.getInstance().chatManager().getConversation(username, type);
    }

    /**
     * createIfNotExists is forwarded, so whether a missing conversation is created is decided by
     * the SDK call.
     */
    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return EMClient.getInstance().chatManager().getConversation(username, type, createIfNotExists);
    }
}
