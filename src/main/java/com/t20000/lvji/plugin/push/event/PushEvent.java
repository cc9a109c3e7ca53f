package com.t20000.lvji.plugin.push.event;

import com.t20000.lvji.util.EventBusUtil;

// A push callback; type is one of PushEventType.
public class PushEvent {
    private String type;
    private String channelId;
    private String message;

    private PushEvent() {
    }

    public static void send(String type, String channelId, String message) {
        PushEvent event = new PushEvent();
        event.type = type;
        event.channelId = channelId;
        event.message = message;
        EventBusUtil.post(event);
    }

    public String getType() {
        return type;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMessage() {
        return message;
    }
}
