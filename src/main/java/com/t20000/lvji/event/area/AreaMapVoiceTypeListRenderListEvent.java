/*
 * Payload-free signal posted with EventBusUtil.postSticky rather than post; each send makes a new
 * event instance.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class AreaMapVoiceTypeListRenderListEvent {

    private AreaMapVoiceTypeListRenderListEvent() {

    }

    public static void send() {
        AreaMapVoiceTypeListRenderListEvent event = new AreaMapVoiceTypeListRenderListEvent();
        EventBusUtil.postSticky(event);
    }

}
