/*
 * A field-less refresh signal; send posts the single instance from the nested holder, non-sticky,
 * so no state travels with it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class RefreshExperienceVipStateEvent {

    public static class Singleton {
        private static final RefreshExperienceVipStateEvent event = new RefreshExperienceVipStateEvent();
    }

    private RefreshExperienceVipStateEvent() {
    }

    public static void send() {
        EventBusUtil.post(Singleton.event);
    }
}
