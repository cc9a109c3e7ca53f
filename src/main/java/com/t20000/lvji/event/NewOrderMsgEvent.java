/*
 * send wraps the given count in a fresh event and posts it non-sticky; the count is passed on
 * without checks, so zero or negative values reach subscribers unchanged.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 有新的订单消息
 */
public class NewOrderMsgEvent {
    private int count;

    private NewOrderMsgEvent() {

    }

    public static void send(int count) {
        NewOrderMsgEvent event = new NewOrderMsgEvent();
        event.setCount(count);
        EventBusUtil.post(event);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
