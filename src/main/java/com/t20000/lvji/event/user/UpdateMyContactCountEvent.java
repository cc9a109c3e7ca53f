/*
 * Posts a new non-sticky event carrying one int, wholeCount, on each send. The number is passed on
 * as given, with no range check, so zero or negative values reach listeners unchanged.
 */
package com.t20000.lvji.event.user;

import com.t20000.lvji.util.EventBusUtil;

public class UpdateMyContactCountEvent {

    private int wholeCount;

    private UpdateMyContactCountEvent() {
    }

    public int getWholeCount() {
        return wholeCount;
    }

    public UpdateMyContactCountEvent setWholeCount(int wholeCount) {
        this.wholeCount = wholeCount;
        return this;
    }

    public static void send(int wholeCount) {
        UpdateMyContactCountEvent event = new UpdateMyContactCountEvent();
        event.setWholeCount(wholeCount);
        EventBusUtil.post(event);
    }
}
