/*
 * Holds a single payload-free event; callers get it with getEvent and then call send on it, which
 * posts that same instance.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class UserHasRemovedEvent {

    private UserHasRemovedEvent() {
    }

    public static UserHasRemovedEvent getEvent() {
        return Singleton.event;
    }

    /**
     * An instance method that posts this object, so callers write getEvent().send().
     */
    public void send() {
        EventBusUtil.post(this);
    }

    private static class Singleton {
        private static final UserHasRemovedEvent event = new UserHasRemovedEvent();
    }

}
