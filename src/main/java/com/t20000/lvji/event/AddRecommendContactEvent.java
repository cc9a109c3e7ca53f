package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A friend request with a reason was sent to a recommended contact.
public class AddRecommendContactEvent {
    private String userId;
    private String reason;

    private AddRecommendContactEvent() {
    }

    public static void send(String userId, String reason) {
        AddRecommendContactEvent event = new AddRecommendContactEvent();
        event.userId = userId;
        event.reason = reason;
        EventBusUtil.post(event);
    }

    public String getUserId() {
        return userId;
    }

    public String getReason() {
        return reason;
    }
}
