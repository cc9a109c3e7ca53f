package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A like on a post was taken back.
public class CancelCircleLikeEvent {
    private String id;

    private CancelCircleLikeEvent() {
    }

    public static void send(String id) {
        CancelCircleLikeEvent event = new CancelCircleLikeEvent();
        event.id = id;
        EventBusUtil.post(event);
    }

    public String getId() {
        return id;
    }
}
