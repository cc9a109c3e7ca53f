package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A post was reposted.
public class AddCircleRepostEvent {
    private String id;

    private AddCircleRepostEvent() {
    }

    public static void send(String id) {
        AddCircleRepostEvent event = new AddCircleRepostEvent();
        event.id = id;
        EventBusUtil.post(event);
    }

    public String getId() {
        return id;
    }
}
