package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A user was taken off the black list.
public class CancelUserBlackEvent {
    private String userId;

    private CancelUserBlackEvent() {
    }

    public static void send(String userId) {
        CancelUserBlackEvent event = new CancelUserBlackEvent();
        event.userId = userId;
        EventBusUtil.post(event);
    }
}
