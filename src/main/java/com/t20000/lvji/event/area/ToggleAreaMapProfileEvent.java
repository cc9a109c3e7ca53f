/*
 * Posts two flags, open and need resume, with EventBusUtil.postSticky; send builds a new event and
 * sets both flags before posting.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleAreaMapProfileEvent {

    /**
     * Both flags start false, but send overwrites them, so these defaults only hold for an event
     * that has not been through send.
     */
    private boolean isOpen = false;
    private boolean isNeedResume = false;

    private ToggleAreaMapProfileEvent() {

    }

    public static void send(boolean isOpen, boolean isNeedResume) {
        ToggleAreaMapProfileEvent event = new ToggleAreaMapProfileEvent();
        event.setOpen(isOpen);
        event.setNeedResume(isNeedResume);
        EventBusUtil.postSticky(event);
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
