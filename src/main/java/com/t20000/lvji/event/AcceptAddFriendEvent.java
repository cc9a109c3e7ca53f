package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A friend request was accepted.
public class AcceptAddFriendEvent {
    private String userId;

    private AcceptAddFriendEvent() {
    }

    public static void send(String userId) {
        AcceptAddFriendEvent event = new AcceptAddFriendEvent();
        event.userId = userId;
        EventBusUtil.post(event);
    }

    public String getUserId() {
        return userId;
    }
}
