/*
 * Carries a show flag and an integer type for a scenic auth view. send writes both into the shared
 * getEvent instance, never into the receiver, and posts that instance with
 * EventBusUtil.postSticky.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleScenicAuthEvent {
    private boolean isShow;
    private int type;

    public ToggleScenicAuthEvent() {
    }

    public static ToggleScenicAuthEvent getEvent() {
        return Singleton.event;
    }

    /**
     * Returns this, so callers can chain further calls after setting the type.
     */
    public ToggleScenicAuthEvent setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private static class Singleton {
        private static final ToggleScenicAuthEvent event = new ToggleScenicAuthEvent();
    }

    public void send(boolean isShow, int type) {
        ToggleScenicAuthEvent.getEvent().setShow(isShow);
        ToggleScenicAuthEvent.getEvent().setType(type);
        EventBusUtil.postSticky(ToggleScenicAuthEvent.getEvent());
    }
}
