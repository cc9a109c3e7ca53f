/*
 * Posts a show/hide flag for a free-flow holder. Unlike the singleton events, each send builds a
 * fresh instance, so posts never share state.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleFreeFlowHolderEvent {

    private boolean isShow;

    private ToggleFreeFlowHolderEvent() {
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public static void send(boolean isShow) {
        ToggleFreeFlowHolderEvent event = new ToggleFreeFlowHolderEvent();
        event.setShow(isShow);
        EventBusUtil.post(event);
    }
}
