/*
 * Broadcasts a SimpleUserInfo to subscribers through EventBusUtil.post; each send wraps the value
 * in a new event object.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.util.EventBusUtil;

public class UpdateUserMsgEvent {

    private SimpleUserInfo userInfo;

    /**
     * Private, so events are only created inside send with their user info already set.
     */
    private UpdateUserMsgEvent() {

    }

    /**
     * Passes userInfo through unchecked, so subscribers may receive null.
     */
    public static void send(SimpleUserInfo userInfo) {
        UpdateUserMsgEvent event = new UpdateUserMsgEvent();
        event.setUserInfo(userInfo);
        EventBusUtil.post(event);
    }

    public SimpleUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SimpleUserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
