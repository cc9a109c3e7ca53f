package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A contact was added.
public class AddContactEvent {
    private String userId;

    private AddContactEvent() {
    }

    public static void send(String userId) {
        AddContactEvent event = new AddContactEvent();
        event.userId = userId;
        EventBusUtil.post(event);
    }
}
