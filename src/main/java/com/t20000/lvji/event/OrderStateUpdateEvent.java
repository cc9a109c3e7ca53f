package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// An order changed to a new status.
public class OrderStateUpdateEvent {
    private String orderId;
    private String status;

    private OrderStateUpdateEvent() {
    }

    public static void send(String orderId, String status) {
        OrderStateUpdateEvent event = new OrderStateUpdateEvent();
        event.orderId = orderId;
        event.status = status;
        EventBusUtil.post(event);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
