/*
 * Reports whether a headset is plugged in. send builds a fresh event for each change through the
 * private constructor and posts it through EventBusUtil.
 */
package com.t20000.lvji.event.common;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 耳机状态改变
 */
public class HeadsetStateChangeEvent {

    // 是否插入耳机
    private boolean isPlug;

    private HeadsetStateChangeEvent() {
    }

    public boolean isPlug() {
        return isPlug;
    }

    public void setPlug(boolean plug) {
        isPlug = plug;
    }

    public static void send(boolean isPlug) {
        HeadsetStateChangeEvent event = new HeadsetStateChangeEvent();
        event.setPlug(isPlug);
        EventBusUtil.post(event);
    }
}
