/*
 * Each static send posts a new, field-less instance through EventBusUtil.
 */
package com.t20000.lvji.widget.mapview.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 地图自适应显示
 */
public class ScenicMapViewAutoFitEvent {
    private ScenicMapViewAutoFitEvent() {
    }

    public static void send() {
        EventBusUtil.post(new ScenicMapViewAutoFitEvent());
    }
}
