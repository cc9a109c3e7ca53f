package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// Count of golden peas gained and not yet seen.
public class HasGainGoldenPeasEvent {
    private int count;

    private HasGainGoldenPeasEvent() {
    }

    public static void send(int count) {
        HasGainGoldenPeasEvent event = new HasGainGoldenPeasEvent();
        event.count = count;
        EventBusUtil.post(event);
    }

    public int getCount() {
        return count;
    }
}
