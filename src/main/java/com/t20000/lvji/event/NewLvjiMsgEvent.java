/*
 * Carries a count of new messages; send wraps the count in a fresh event and posts it non-sticky,
 * so each post stands on its own.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class NewLvjiMsgEvent {
    private int count;

    private NewLvjiMsgEvent() {
    }

    public static void send(int count) {
        NewLvjiMsgEvent event = new NewLvjiMsgEvent();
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
