/*
 * Reports playback state for a track: the url, the duration and the current position share one
 * instance. Callers chain the setters from getEvent and end with send, which posts that instance
 * sticky.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class MusicProgressEvent {
    private String url;
    private int duration;
    private int current;

    private MusicProgressEvent() {
    }

    public static MusicProgressEvent getEvent() {
        return Singleton.event;
    }

    public String getUrl() {
        return url;
    }

    public MusicProgressEvent setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public MusicProgressEvent setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getCurrent() {
        return current;
    }

    public MusicProgressEvent setCurrent(int current) {
        this.current = current;
        return this;
    }

    public void send() {
        // Posts getEvent() rather than this; the private constructor leaves only the holder's
        // instance, so both are the same object.
        EventBusUtil.postSticky(getEvent());
    }

    private static class Singleton {
        private static final MusicProgressEvent event = new MusicProgressEvent();
    }
}
