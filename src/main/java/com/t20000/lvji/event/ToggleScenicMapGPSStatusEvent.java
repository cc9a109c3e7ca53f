/*
 * Posts GPS status for the scenic map as a fresh object on each call. show carries one of the
 * state constants with isShow true, and hide sends state -1 with isShow false.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleScenicMapGPSStatusEvent {

    public static final int STATE_ONE = 0;
    public static final int STATE_TWO = 1;
    public static final int STATE_THREE = 2;

    private int state;
    private boolean isShow;

    public ToggleScenicMapGPSStatusEvent(int state, boolean isShow) {
        this.state = state;
        this.isShow = isShow;
    }

    public static void hide() {
        // -1 matches none of the STATE constants, so it marks the hidden case.
        EventBusUtil.post(new ToggleScenicMapGPSStatusEvent(-1, false));
    }

    public static void show(int state) {
        EventBusUtil.post(new ToggleScenicMapGPSStatusEvent(state, true));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
