/*
 * Posts whether an auth option is selected, using one shared instance. send writes the flag, and
 * with no setter, send is the only way to change it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class SelectPrePayAuthEvent {

    private boolean hasSelectedAuth;

    private SelectPrePayAuthEvent() {
    }

    private static class Singleton {
        private static final SelectPrePayAuthEvent instance = new SelectPrePayAuthEvent();
    }

    public static SelectPrePayAuthEvent getEvent() {
        return Singleton.instance;
    }

    public boolean isHasSelectedAuth() {
        return hasSelectedAuth;
    }

    public void send(boolean hasSelectedAuth) {
        this.hasSelectedAuth = hasSelectedAuth;
        EventBusUtil.post(getEvent());
    }
}
