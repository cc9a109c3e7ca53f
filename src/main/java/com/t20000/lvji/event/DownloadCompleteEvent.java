package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A download finished; name is the download id, path the saved file.
public class DownloadCompleteEvent {
    private String name;
    private String path;

    private DownloadCompleteEvent() {
    }

    public static void send(String name, String path) {
        DownloadCompleteEvent event = new DownloadCompleteEvent();
        event.name = name;
        event.path = path;
        EventBusUtil.post(event);
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
