package com.t20000.lvji.event.scenic;

import com.t20000.lvji.util.EventBusUtil;

// Shows or hides the scenic map buttons; sticky, the last state stays.
public class ToggleScenicMapButtonsVisibilityEvent {
    private boolean show;

    private ToggleScenicMapButtonsVisibilityEvent() {
    }

    public static void send(boolean show) {
        ToggleScenicMapButtonsVisibilityEvent event = new ToggleScenicMapButtonsVisibilityEvent();
        event.show = show;
        EventBusUtil.postSticky(event);
    }

    public boolean isShow() {
        return show;
    }
}
