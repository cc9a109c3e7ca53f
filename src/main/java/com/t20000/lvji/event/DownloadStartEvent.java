package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A download started.
public class DownloadStartEvent {
    private String name;

    private DownloadStartEvent() {
    }

    public static void send(String name) {
        DownloadStartEvent event = new DownloadStartEvent();
        event.name = name;
        EventBusUtil.post(event);
    }

    public String getName() {
        return name;
    }
}
