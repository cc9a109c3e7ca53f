/*
 * Posts a new, data-free, non-sticky event each call, asking listeners to toggle the scenic
 * headset hint.
 */
package com.t20000.lvji.event.scenic;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleScenicHeadsetHintEvent {
    private ToggleScenicHeadsetHintEvent() {
    }

    public static void send() {
        EventBusUtil.post(new ToggleScenicHeadsetHintEvent());
    }
}
