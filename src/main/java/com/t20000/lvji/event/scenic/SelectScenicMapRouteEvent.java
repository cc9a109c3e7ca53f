/*
 * Wraps a route position in a new event on each send and posts it as a plain, non-sticky event;
 * setPos returns this so calls can be chained.
 */
package com.t20000.lvji.event.scenic;

import com.t20000.lvji.util.EventBusUtil;

public class SelectScenicMapRouteEvent {
    private int pos;

    private SelectScenicMapRouteEvent(int pos) {
        this.pos = pos;
    }

    public static void send(int pos) {
        EventBusUtil.post(new SelectScenicMapRouteEvent(pos));
    }

    public int getPos() {
        return pos;
    }

    public SelectScenicMapRouteEvent setPos(int pos) {
        this.pos = pos;
        return this;
    }
}
