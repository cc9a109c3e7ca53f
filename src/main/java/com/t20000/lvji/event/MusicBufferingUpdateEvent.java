package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// Buffered position of the playing audio; sticky, the last one stays.
public class MusicBufferingUpdateEvent {
    private String url;
    private int current;
    private int duration;

    private MusicBufferingUpdateEvent() {
    }

    public static void send(String url, int current, int duration) {
        MusicBufferingUpdateEvent event = new MusicBufferingUpdateEvent();
        event.url = url;
        event.current = current;
        event.duration = duration;
        EventBusUtil.postSticky(event);
    }

    public int getCurrent() {
        return current;
    }
}
