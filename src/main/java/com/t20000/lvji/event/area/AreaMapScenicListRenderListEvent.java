/*
 * Payload-free signal posted with EventBusUtil.postSticky rather than post; each send creates a
 * new instance.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class AreaMapScenicListRenderListEvent {

    private AreaMapScenicListRenderListEvent() {

    }

    public static void send() {
        AreaMapScenicListRenderListEvent event = new AreaMapScenicListRenderListEvent();
        EventBusUtil.postSticky(event);
    }

}
