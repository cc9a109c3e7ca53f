/*
 * Toggles an add-post action view with a single flag. Whatever reference send is called on, it
 * sets isShow on the singleton from getEvent and posts that object.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleAddPostActionEvent {
    private boolean isShow;

    private static class Singleton {
        private static final ToggleAddPostActionEvent event = new ToggleAddPostActionEvent();
    }

    public static ToggleAddPostActionEvent getEvent() {
        return Singleton.event;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void send(boolean isShow) {
        ToggleAddPostActionEvent event = getEvent();
        event.setShow(isShow);
        EventBusUtil.post(event);
    }
}
