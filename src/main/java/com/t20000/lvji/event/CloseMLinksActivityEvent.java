/*
 * Posts a new empty event on each send; subscribers act on the event type only.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:关闭MLinks打开的页面
 */

public class CloseMLinksActivityEvent {
    private CloseMLinksActivityEvent(){

    }

    public static void send(){
        EventBusUtil.post(new CloseMLinksActivityEvent());
    }
}
