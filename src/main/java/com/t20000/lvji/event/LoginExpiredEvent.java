package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// The login of a user expired; sticky until a screen handles it.
public class LoginExpiredEvent {
    private String userId;

    private LoginExpiredEvent() {
    }

    public static void send(String userId) {
        LoginExpiredEvent event = new LoginExpiredEvent();
        event.userId = userId;
        EventBusUtil.postSticky(event);
    }

    public String getUserId() {
        return userId;
    }
}
