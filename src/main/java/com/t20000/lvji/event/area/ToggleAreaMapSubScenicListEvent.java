/*
 * Posts a show or hide flag with EventBusUtil.postSticky, creating a new event on every send.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleAreaMapSubScenicListEvent {

    /**
     * Starts false; send always sets it before posting.
     */
    private boolean isShow;

    private ToggleAreaMapSubScenicListEvent() {

    }

    public static void send(boolean isShow) {
        ToggleAreaMapSubScenicListEvent event = new ToggleAreaMapSubScenicListEvent();
        event.setShow(isShow);
        EventBusUtil.postSticky(event);
    }


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
