package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A recommended VIP plan was picked on the pre-pay screen.
public class SelectPrePayRecommendVipEvent {
    private String count;
    private String validDays;
    private String price;

    private SelectPrePayRecommendVipEvent() {
    }

    public static void send(String count, String validDays, String price) {
        SelectPrePayRecommendVipEvent event = new SelectPrePayRecommendVipEvent();
        event.count = count;
        event.validDays = validDays;
        event.price = price;
        EventBusUtil.post(event);
    }

    public String getValidDays() {
        return validDays;
    }

    public String getPrice() {
        return price;
    }
}
