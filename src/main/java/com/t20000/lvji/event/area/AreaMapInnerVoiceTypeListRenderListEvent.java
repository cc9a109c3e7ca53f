/*
 * Payload-free signal posted with EventBusUtil.post, unlike the non-Inner voice type list event,
 * which uses postSticky; each send makes a new object.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class AreaMapInnerVoiceTypeListRenderListEvent {

    private AreaMapInnerVoiceTypeListRenderListEvent() {

    }

    public static void send() {
        AreaMapInnerVoiceTypeListRenderListEvent event = new AreaMapInnerVoiceTypeListRenderListEvent();
        EventBusUtil.post(event);
    }

}
