/*
 * Posts a show or hide flag with EventBusUtil.postSticky, wrapping it in a new event on each send.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleAreaMapAreaServiceEvent {

    /**
     * Defaults to false, but send always sets it from its argument.
     */
    private boolean isShow;

    private ToggleAreaMapAreaServiceEvent() {
        
    }
    
    public static void send(boolean isShow) {
        ToggleAreaMapAreaServiceEvent event = new ToggleAreaMapAreaServiceEvent();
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
