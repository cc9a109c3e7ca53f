package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// An order was deleted.
public class OrderDeleteEvent {
    private String orderId;

    private OrderDeleteEvent() {
    }

    public static void send(String orderId) {
        OrderDeleteEvent event = new OrderDeleteEvent();
        event.orderId = orderId;
        EventBusUtil.post(event);
    }

    public String getOrderId() {
        return orderId;
    }
}
