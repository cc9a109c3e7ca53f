// Stand-in for the Hyphenate IM SDK: the chat server's message side. Sent messages are stored in their
// conversations (kept per logged-in user); deliverMessages, the stand-in server's hook for tests, stores
// incoming messages and hands them to the registered listeners.
package com.hyphenate.chat;

import com.hyphenate.EMConversationListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    private Map<String, EMConversation> conversations() {
        String user = String.valueOf(EMClient.getInstance().currentUser);
        Map<String, EMConversation> map = byUser.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            byUser.put(user, map);
        }
        return map;
    }

    public EMConversation getConversation(String id) {
        synchronized (byUser) {
            return conversations().get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation;
        synchronized (byUser) {
            conversation = conversations().get(id);
            if (conversation != null || !createIfNotExists) {
                return conversation;
            }
            conversation = new EMConversation(id, type);
            conversations().put(id, conversation);
        }
        for (EMConversationListener l : conversationListeners) {
            l.onCoversationUpdate();
        }
        return conversation;
    }

    private EMConversation conversationOf(EMMessage message) {
        return getConversation(message.conversationId(), EMConversation.EMConversationType.values()[message.getChatType().ordinal()], true);
    }

    public void sendMessage(EMMessage message) {
        conversationOf(message).appendMessage(message);
    }

    public void deliverMessages(List<EMMessage> messages) {
        List<EMMessage> plain = new ArrayList<>(), cmd = new ArrayList<>();
        for (EMMessage m : messages) {
            if (m.getType() == EMMessage.Type.CMD) {
                cmd.add(m);
            } else {
                conversationOf(m).insertMessage(m);
                plain.add(m);
            }
        }
        for (EMMessageListener l : messageListeners) {
            if (!plain.isEmpty()) {
                l.onMessageReceived(plain);
            }
            if (!cmd.isEmpty()) {
                l.onCmdMessageReceived(cmd);
            }
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed;
        synchronized (byUser) {
            removed = conversations().remove(id);
        }
        if (removed != null) {
            for (EMConversationListener l : conversationListeners) {
                l.onCoversationUpdate();
            }
        }
        return removed != null;
    }

    // Conversations are kept in memory, so they are already loaded.
    public void loadAllConversations() {
    }

    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        if (EMClient.getInstance().currentUser == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        EMConversation conversation = getConversation(to);
        EMMessage message = conversation == null ? null : conversation.getMessage(messageId, false);
        if (message != null) {
            message.setAcked(true);
        }
    }

    public void setVoiceMessageListened(EMMessage message) {
        message.setListened(true);
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        if (!conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }
}
