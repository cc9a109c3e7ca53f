/*
 * Records the last indoor id together with its scenic id in one shared instance. The setters
 * return that same object, so a caller sets both ids and then calls send, which posts it sticky
 * for subscribers that register later.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class LastIndoorIdEvent {
    private String indoorId;
    private String scenicId;

    private LastIndoorIdEvent() {
    }

    public static LastIndoorIdEvent getEvent() {
        return Singleton.event;
    }

    public String getScenicId() {
        return scenicId;
    }

    public LastIndoorIdEvent setScenicId(String scenicId) {
        this.scenicId = scenicId;
        return this;
    }

    public String getIndoorId() {
        return indoorId;
    }

    public LastIndoorIdEvent setIndoorId(String indoorId) {
        this.indoorId = indoorId;
        return this;
    }

    public void send() {
        // The shared instance is posted, so later setter calls change what a sticky subscriber
        // reads.
        EventBusUtil.postSticky(this);
    }

    private static class Singleton {
        private static final LastIndoorIdEvent event = new LastIndoorIdEvent();
    }
}
