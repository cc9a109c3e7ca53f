/*
 * Payload-free signal posted with EventBusUtil.post, unlike the non-Inner route list event, which
 * uses postSticky; each call makes a new instance.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class AreaMapInnerRouteListRenderListEvent {

    private AreaMapInnerRouteListRenderListEvent() {

    }

    public static void send() {
        AreaMapInnerRouteListRenderListEvent event = new AreaMapInnerRouteListRenderListEvent();
        EventBusUtil.post(event);
    }

}
