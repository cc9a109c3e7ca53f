/*
 * Posts one shared auth flag through EventBusUtil.postSticky from a single lazily created
 * instance.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class GroupLoginChangeEvent {
    private boolean isAuth;

    private GroupLoginChangeEvent() {

    }

    public static GroupLoginChangeEvent getInstance() {
        return Singleton.INSTANCE;
    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public void send(boolean isAuth) {
        this.isAuth = isAuth;
        EventBusUtil.postSticky(this);
    }

    /**
     * Re-posts the current flag unchanged, for callers that want subscribers to see the state
     * again without altering it.
     */
    public void send() {
        EventBusUtil.postSticky(this);
    }

    private static class Singleton {
        private static final GroupLoginChangeEvent INSTANCE = new GroupLoginChangeEvent();
    }
}
