/*
 * Keeps whether the scenic map profile is open as a sticky event, along with an isNeedResume flag.
 * Both send forms post a fresh sticky event, and getEvent reads the latest one back.
 */
package com.t20000.lvji.event.scenic;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleScenicMapProfileEvent {
    private boolean isOpen = false;

    private boolean isNeedResume = false;

    private ToggleScenicMapProfileEvent(boolean isOpen, boolean isNeedResume) {
        this.isOpen = isOpen;
        this.isNeedResume = isNeedResume;
    }

    public static void send(boolean isOpen, boolean isNeedResume) {
        EventBusUtil.postSticky(new ToggleScenicMapProfileEvent(isOpen, isNeedResume));
    }

    /**
     * With no earlier sticky event, isNeedResume starts as true. Otherwise it is copied from the
     * last event, so repeated open or close calls keep it, and only the two-argument send changes
     * it.
     */
    public static void send(boolean isOpen) {
        // keep the previous isNeedResume flag if a sticky event already exists
        ToggleScenicMapProfileEvent event = EventBusUtil.getStickyEvent(ToggleScenicMapProfileEvent.class);
        if (event == null) {
            EventBusUtil.postSticky(new ToggleScenicMapProfileEvent(isOpen, true));
        } else {
            EventBusUtil.postSticky(new ToggleScenicMapProfileEvent(isOpen, event.isNeedResume));
        }
    }

    public static ToggleScenicMapProfileEvent getEvent() {
        return EventBusUtil.getStickyEvent(ToggleScenicMapProfileEvent.class);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isNeedResume() {
        return isNeedResume;
    }

    public void setNeedResume(boolean needResume) {
        isNeedResume = needResume;
    }
}
