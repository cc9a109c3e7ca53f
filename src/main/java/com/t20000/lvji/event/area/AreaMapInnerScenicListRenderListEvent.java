/*
 * Payload-free signal posted with EventBusUtil.post, unlike the non-Inner scenic list event, which
 * uses postSticky; each send creates a new instance.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class AreaMapInnerScenicListRenderListEvent {

    private AreaMapInnerScenicListRenderListEvent() {

    }

    public static void send() {
        AreaMapInnerScenicListRenderListEvent event = new AreaMapInnerScenicListRenderListEvent();
        EventBusUtil.post(event);
    }

}
