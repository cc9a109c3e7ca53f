package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A conversation was deleted.
public class ConversationDeleteEvent {
    private String id;

    private ConversationDeleteEvent() {
    }

    public static void send(String id) {
        ConversationDeleteEvent event = new ConversationDeleteEvent();
        event.id = id;
        EventBusUtil.post(event);
    }

    public String getId() {
        return id;
    }
}
