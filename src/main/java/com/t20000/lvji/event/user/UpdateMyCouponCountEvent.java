/*
 * Posts a new non-sticky event carrying one int, changeCount, on each send. The value is passed on
 * as given, with no range check, so zero or negative numbers reach listeners unchanged.
 */
package com.t20000.lvji.event.user;

import com.t20000.lvji.util.EventBusUtil;

public class UpdateMyCouponCountEvent {
    private int changeCount;

    private UpdateMyCouponCountEvent() {
    }

    public int getChangeCount() {
        return changeCount;
    }

    public UpdateMyCouponCountEvent setChangeCount(int changeCount) {
        this.changeCount = changeCount;
        return this;
    }

    public static void send(int changeCount) {
        UpdateMyCouponCountEvent event = new UpdateMyCouponCountEvent();
        event.setChangeCount(changeCount);
        EventBusUtil.post(event);
    }
}
