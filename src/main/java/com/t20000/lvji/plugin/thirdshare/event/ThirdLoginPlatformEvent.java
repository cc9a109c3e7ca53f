/*
 * Records which platform the user picked for a third-party login as a sticky EventBus event. Code
 * that runs later can read the choice back through getEvent without having been registered when it
 * was sent.
 */
package com.t20000.lvji.plugin.thirdshare.event;

import de.greenrobot.event.EventBus;

/**
 * 描述:发送第三方开放平台登录 所选的开放平台
 */
public class ThirdLoginPlatformEvent {

    private String loginType;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType( String loginType ) {
        this.loginType = loginType;
    }

    /**
     * Private so instances only come from send, which always sets loginType before posting.
     */
    private ThirdLoginPlatformEvent() {

    }

    public static void send(String loginType) {
        ThirdLoginPlatformEvent event = new ThirdLoginPlatformEvent();
        event.setLoginType( loginType );
        // Sticky posting keeps this event as the latest of its class, replacing any earlier
        // choice.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Returns null when send has not been called yet, so callers must check the result.
     */
    public static ThirdLoginPlatformEvent getEvent() {
        return EventBus.getDefault().getStickyEvent(ThirdLoginPlatformEvent.class);
    }
}
