/*
 * Posts a show or hide flag with EventBusUtil.post, unlike the other toggle events here, which use
 * postSticky.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleAreaMapTopBarProgressEvent {

    /**
     * Starts false; send always sets it before posting.
     */
    private boolean isShow;

    private ToggleAreaMapTopBarProgressEvent() {

    }

    public static void send(boolean isShow) {
        ToggleAreaMapTopBarProgressEvent event = new ToggleAreaMapTopBarProgressEvent();
        event.setShow(isShow);
        EventBusUtil.post(event);
    }


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
