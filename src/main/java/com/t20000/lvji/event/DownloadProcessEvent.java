package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// Download progress; percent runs from 0 to 1.
public class DownloadProcessEvent {
    private String name;
    private float percent;

    private DownloadProcessEvent() {
    }

    public static void send(String name, float percent) {
        DownloadProcessEvent event = new DownloadProcessEvent();
        event.name = name;
        event.percent = percent;
        EventBusUtil.post(event);
    }

    public String getName() {
        return name;
    }

    public float getPercent() {
        return percent;
    }
}
