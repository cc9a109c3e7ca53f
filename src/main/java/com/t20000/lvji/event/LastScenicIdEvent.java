/*
 * Keeps the last scenic id in one shared instance; setScenicId chains into send, which posts it
 * sticky so subscribers that register afterwards still get the latest id.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class LastScenicIdEvent {
    private String scenicId;

    private LastScenicIdEvent() {
    }

    public static LastScenicIdEvent getEvent() {
        return Singleton.event;
    }

    public String getScenicId() {
        return scenicId;
    }

    public LastScenicIdEvent setScenicId(String scenicId) {
        this.scenicId = scenicId;
        return this;
    }

    public void send() {
        EventBusUtil.postSticky(this);
    }

    public static class Singleton {
        private static final LastScenicIdEvent event = new LastScenicIdEvent();
    }
}
