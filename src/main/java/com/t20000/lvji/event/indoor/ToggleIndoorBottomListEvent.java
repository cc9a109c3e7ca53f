package com.t20000.lvji.event.indoor;

// Shows or hides one indoor bottom list: type 0 routes, 1 scenics, 2 voice types.
public class ToggleIndoorBottomListEvent {
    private int type;
    private boolean show;

    public ToggleIndoorBottomListEvent(int type, boolean show) {
        this.type = type;
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }
}
