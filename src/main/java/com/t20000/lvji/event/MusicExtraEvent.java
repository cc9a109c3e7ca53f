/*
 * A field-less signal; each send posts a fresh instance, non-sticky.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class MusicExtraEvent {
    private MusicExtraEvent() {
    }

    public static void send() {
        EventBusUtil.post(new MusicExtraEvent());
    }
}
