package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// Shows or hides the offline package panel (type 0 area map, 1 scenic map); one shared sticky instance.
public class ToggleScenicMapOfflineEvent {
    private boolean show;
    private int type;

    private ToggleScenicMapOfflineEvent() {
    }

    public static ToggleScenicMapOfflineEvent getEvent() {
        return Singleton.event;
    }

    public void send(boolean show, int type) {
        ToggleScenicMapOfflineEvent event = getEvent();
        event.show = show;
        event.type = type;
        EventBusUtil.postSticky(event);
    }

    public boolean isShow() {
        return show;
    }

    public int getType() {
        return type;
    }

    private static class Singleton {
        private static final ToggleScenicMapOfflineEvent event = new ToggleScenicMapOfflineEvent();
    }
}
