/*
 * Passes a scenic info detail wrapper through the event bus as a sticky event, so a subscriber
 * that registers after send can still receive it. getEvent reads the latest sticky copy back. This
 * class never removes it, so it stays available after it has been read.
 */
package com.t20000.lvji.event.user;

import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.wrapper.scenic.ScenicInfoDetailDataWrapper;

public class JumpScenicMapInfoDetailEvent {

    private JumpScenicMapInfoDetailEvent() {

    }

    private ScenicInfoDetailDataWrapper dataWrapper;

    public ScenicInfoDetailDataWrapper getDataWrapper() {
        return dataWrapper;
    }

    public void setDataWrapper(ScenicInfoDetailDataWrapper dataWrapper) {
        this.dataWrapper = dataWrapper;
    }

    public static void send(ScenicInfoDetailDataWrapper dataWrapper) {
        JumpScenicMapInfoDetailEvent event = new JumpScenicMapInfoDetailEvent();
        event.setDataWrapper(dataWrapper);
        EventBusUtil.postSticky(event);
    }

    public static JumpScenicMapInfoDetailEvent getEvent() {
        return EventBusUtil.getStickyEvent(JumpScenicMapInfoDetailEvent.class);
    }
}
