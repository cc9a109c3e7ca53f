package com.t20000.lvji.ad.event;

import com.t20000.lvji.util.EventBusUtil;

// Sticky state of the start-up ad: shown while loading, then done; num counts the done events.
public class ToggleAdEvent {
    private static int doneCount;
    private boolean show;
    private boolean done;
    private int num;

    private ToggleAdEvent() {
    }

    public static void sendLoad() {
        ToggleAdEvent event = new ToggleAdEvent();
        event.show = true;
        event.num = doneCount;
        EventBusUtil.postSticky(event);
    }

    public static synchronized void sendDone() {
        ToggleAdEvent event = new ToggleAdEvent();
        event.done = true;
        event.num = ++doneCount;
        EventBusUtil.postSticky(event);
    }

    public boolean isShow() {
        return show;
    }

    public boolean isDone() {
        return done;
    }

    public int getNum() {
        return num;
    }
}
