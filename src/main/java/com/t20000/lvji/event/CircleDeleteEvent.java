package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A post was deleted.
public class CircleDeleteEvent {
    private String id;

    private CircleDeleteEvent() {
    }

    public static void send(String id) {
        CircleDeleteEvent event = new CircleDeleteEvent();
        event.id = id;
        EventBusUtil.post(event);
    }

    public String getId() {
        return id;
    }
}
