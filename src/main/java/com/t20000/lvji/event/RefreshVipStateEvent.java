/*
 * A field-less refresh signal; send posts the one instance held by the nested holder, non-sticky,
 * carrying no data.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class RefreshVipStateEvent {
    private RefreshVipStateEvent(){

    }
    private static class Singleton{
        private static final RefreshVipStateEvent event=new RefreshVipStateEvent();
    }

    public static void send(){
        EventBusUtil.post(Singleton.event);
    }
}
