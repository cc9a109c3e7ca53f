package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

// Shows or hides one inner area map bottom list (0 routes, 1 scenics, 2 voice types); sticky.
public class ToggleAreaMapInnerBottomListEvent {
    private int type;
    private boolean show;

    private ToggleAreaMapInnerBottomListEvent() {
    }

    public static void send(int type, boolean show) {
        ToggleAreaMapInnerBottomListEvent event = new ToggleAreaMapInnerBottomListEvent();
        event.type = type;
        event.show = show;
        EventBusUtil.postSticky(event);
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
