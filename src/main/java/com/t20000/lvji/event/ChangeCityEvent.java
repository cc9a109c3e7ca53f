package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// The chosen home city changed.
public class ChangeCityEvent {
    private String cityId;
    private String cityName;

    private ChangeCityEvent() {
    }

    public static void send(String cityId, String cityName) {
        ChangeCityEvent event = new ChangeCityEvent();
        event.cityId = cityId;
        event.cityName = cityName;
        EventBusUtil.post(event);
    }
}
