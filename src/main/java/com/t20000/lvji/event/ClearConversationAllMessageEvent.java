package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// All messages of a conversation were cleared.
public class ClearConversationAllMessageEvent {
    private String id;

    private ClearConversationAllMessageEvent() {
    }

    public static void send(String id) {
        ClearConversationAllMessageEvent event = new ClearConversationAllMessageEvent();
        event.id = id;
        EventBusUtil.post(event);
    }

    public String getId() {
        return id;
    }
}
