package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A download was paused.
public class DownloadPausedEvent {
    private String name;

    private DownloadPausedEvent() {
    }

    public static void send(String name) {
        DownloadPausedEvent event = new DownloadPausedEvent();
        event.name = name;
        EventBusUtil.post(event);
    }

    public String getName() {
        return name;
    }
}
