package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// Measured height of a home region page.
public class UpdateHomeRegionPagerHeightEvent {
    private int height;

    private UpdateHomeRegionPagerHeightEvent() {
    }

    public static void send(int height) {
        UpdateHomeRegionPagerHeightEvent event = new UpdateHomeRegionPagerHeightEvent();
        event.height = height;
        EventBusUtil.post(event);
    }

    public int getHeight() {
        return height;
    }
}
