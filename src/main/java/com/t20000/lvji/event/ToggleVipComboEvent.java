package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// The price of the chosen VIP plan.
public class ToggleVipComboEvent {
    private String price;

    private ToggleVipComboEvent() {
    }

    public static void send(String price) {
        ToggleVipComboEvent event = new ToggleVipComboEvent();
        event.price = price;
        EventBusUtil.post(event);
    }

    public String getPrice() {
        return price;
    }
}
