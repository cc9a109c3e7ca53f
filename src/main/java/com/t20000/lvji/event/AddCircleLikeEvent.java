package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A post was liked.
public class AddCircleLikeEvent {
    private String id;

    private AddCircleLikeEvent() {
    }

    public static void send(String id) {
        AddCircleLikeEvent event = new AddCircleLikeEvent();
        event.id = id;
        EventBusUtil.post(event);
    }

    public String getId() {
        return id;
    }
}
