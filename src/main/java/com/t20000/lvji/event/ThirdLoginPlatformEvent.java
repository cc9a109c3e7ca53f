/*
 * Records which third-party login type was chosen. send posts a new event via postSticky, and
 * getEvent asks EventBusUtil.getStickyEvent for this class, pairing with that sticky post.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ThirdLoginPlatformEvent {
    private String loginType;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    private ThirdLoginPlatformEvent() {
    }

    public static void send(String loginType) {
        ThirdLoginPlatformEvent event = new ThirdLoginPlatformEvent();
        event.setLoginType(loginType);
        EventBusUtil.postSticky(event);
    }

    public static ThirdLoginPlatformEvent getEvent() {
        return EventBusUtil.getStickyEvent(ThirdLoginPlatformEvent.class);
    }
}
