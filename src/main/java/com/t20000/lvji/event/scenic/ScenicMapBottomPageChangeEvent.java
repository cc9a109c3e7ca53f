/*
 * A signal event with no fields; send posts a new instance on each call through the private
 * constructor.
 */
package com.t20000.lvji.event.scenic;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 景点地图下方条目切换
 */
public class ScenicMapBottomPageChangeEvent {

    private ScenicMapBottomPageChangeEvent() {

    }

    public static void send() {
        EventBusUtil.post(new ScenicMapBottomPageChangeEvent());
    }
}
