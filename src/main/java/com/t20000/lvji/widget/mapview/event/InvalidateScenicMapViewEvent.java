/*
 * Holds one shared instance, reachable only through getEvent, which send posts as a sticky event
 * through EventBusUtil.
 */
package com.t20000.lvji.widget.mapview.event;

import com.t20000.lvji.util.EventBusUtil;

public class InvalidateScenicMapViewEvent {
    private static InvalidateScenicMapViewEvent event = new InvalidateScenicMapViewEvent();

    public static InvalidateScenicMapViewEvent getEvent() {
        return event;
    }

    private InvalidateScenicMapViewEvent() {
    }

    public void send() {
        EventBusUtil.postSticky(event);
    }
}
