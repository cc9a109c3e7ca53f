package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A download failed.
public class DownloadErrorEvent {
    private String name;

    private DownloadErrorEvent() {
    }

    public static void send(String name) {
        DownloadErrorEvent event = new DownloadErrorEvent();
        event.name = name;
        EventBusUtil.post(event);
    }

    public String getName() {
        return name;
    }
}
