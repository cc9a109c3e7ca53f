/*
 * Asks subscribers to refresh a post detail for the given circle id. send builds a fresh event
 * holding that id and posts it non-sticky; the chaining setter is not needed for this.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class RefreshPostDetailEvent {
    private String circleId;

    private RefreshPostDetailEvent() {

    }

    public static void send(String circleId) {
        RefreshPostDetailEvent event = new RefreshPostDetailEvent();
        event.setCircleId(circleId);
        EventBusUtil.post(event);
    }

    public String getCircleId() {
        return circleId;
    }

    public RefreshPostDetailEvent setCircleId(String circleId) {
        this.circleId = circleId;
        return this;
    }
}
