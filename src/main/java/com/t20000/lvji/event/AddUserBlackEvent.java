package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A user was put on the black list.
public class AddUserBlackEvent {
    private String userId;

    private AddUserBlackEvent() {
    }

    public static void send(String userId) {
        AddUserBlackEvent event = new AddUserBlackEvent();
        event.userId = userId;
        EventBusUtil.post(event);
    }
}
