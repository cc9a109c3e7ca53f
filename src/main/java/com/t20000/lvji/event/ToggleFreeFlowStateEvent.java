package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// Whether free data flow is on for the scenic map.
public class ToggleFreeFlowStateEvent {
    private boolean open;

    private ToggleFreeFlowStateEvent() {
    }

    public static void send(boolean open) {
        ToggleFreeFlowStateEvent event = new ToggleFreeFlowStateEvent();
        event.open = open;
        EventBusUtil.post(event);
    }
}
