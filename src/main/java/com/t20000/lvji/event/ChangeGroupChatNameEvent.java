package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A group chat got a new name; one shared instance.
public class ChangeGroupChatNameEvent {
    private String groupId;
    private String name;

    private ChangeGroupChatNameEvent() {
    }

    public static ChangeGroupChatNameEvent getEvent() {
        return Singleton.event;
    }

    public void send(String groupId, String name) {
        ChangeGroupChatNameEvent event = getEvent();
        event.groupId = groupId;
        event.name = name;
        EventBusUtil.post(event);
    }

    public String getName() {
        return name;
    }

    private static class Singleton {
        private static final ChangeGroupChatNameEvent event = new ChangeGroupChatNameEvent();
    }
}
