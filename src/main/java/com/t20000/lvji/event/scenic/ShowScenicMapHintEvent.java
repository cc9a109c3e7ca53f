/*
 * Posts a new, data-free, non-sticky event asking listeners to show the scenic map hint.
 */
package com.t20000.lvji.event.scenic;

import com.t20000.lvji.util.EventBusUtil;

public class ShowScenicMapHintEvent {

    private ShowScenicMapHintEvent() {
    }

    public static void send() {
        EventBusUtil.post(new ShowScenicMapHintEvent());
    }
}
