package com.t20000.lvji.base.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Unread count and last message of the official conversation changed.
 */
public class UnreadCountChangeEvent {
    private int count;
    private String lastMsgContent;
    private long lastMsgTime;

    private UnreadCountChangeEvent() {
    }

    public static void send(int count, String lastMsgContent, long lastMsgTime) {
        UnreadCountChangeEvent event = new UnreadCountChangeEvent();
        event.count = count;
        event.lastMsgContent = lastMsgContent;
        event.lastMsgTime = lastMsgTime;
        EventBusUtil.post(event);
    }

    public int getCount() {
        return count;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }
}
