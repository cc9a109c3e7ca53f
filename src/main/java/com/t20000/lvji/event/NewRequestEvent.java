package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// Count of unseen friend requests (0 clears the badge; 1000 marks a repeated request); a new
// request also carries its sender and reason.
public class NewRequestEvent {
    private int count;
    private String reason;
    private String userId;

    private NewRequestEvent() {
    }

    public static void send(int count) {
        send(count, null, null);
    }

    public static void send(int count, String reason, String userId) {
        NewRequestEvent event = new NewRequestEvent();
        event.count = count;
        event.reason = reason;
        event.userId = userId;
        EventBusUtil.post(event);
    }

    public int getCount() {
        return count;
    }

    public String getUserId() {
        return userId;
    }
}
