/*
 * Posts a new event on each send carrying a visitor count; the count is passed on as given, and
 * zero or negative values are not filtered.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:是否有新的访问者信息
 */

public class HasVisitMeEvent {
    private int count;

    private HasVisitMeEvent(){

    }

    public static void send(int count){
        HasVisitMeEvent event = new HasVisitMeEvent();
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
