/*
 * Payload-free signal posted with EventBusUtil.postSticky rather than post; each send creates a
 * new instance.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class AreaMapRouteListRenderListEvent {

    private AreaMapRouteListRenderListEvent() {

    }

    public static void send() {
        AreaMapRouteListRenderListEvent event = new AreaMapRouteListRenderListEvent();
        EventBusUtil.postSticky(event);
    }

}
