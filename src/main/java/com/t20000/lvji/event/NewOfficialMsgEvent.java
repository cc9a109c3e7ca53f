/*
 * Carries a count of new official messages; send puts the count into a fresh event and posts it
 * non-sticky, so nothing is kept between posts.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class NewOfficialMsgEvent {
    private int count;

    private NewOfficialMsgEvent() {
    }

    public static void send(int count) {
        NewOfficialMsgEvent event = new NewOfficialMsgEvent();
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
