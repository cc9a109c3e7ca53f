/*
 * Broadcasts a MyRequestFriend to subscribers through EventBusUtil.post, wrapping the value in a
 * new event object on every send.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.MyRequestFriend;
import com.t20000.lvji.util.EventBusUtil;

public class UpdateUserRequestEvent {

    private MyRequestFriend request;

    /**
     * Private, so outside code obtains events only through send.
     */
    private UpdateUserRequestEvent() {

    }

    /**
     * No null check is made; a null request is posted as is.
     */
    public static void send(MyRequestFriend request) {
        UpdateUserRequestEvent event = new UpdateUserRequestEvent();
        event.setRequest(request);
        EventBusUtil.post(event);
    }

    public MyRequestFriend getRequest() {
        return request;
    }

    public void setRequest(MyRequestFriend request) {
        this.request = request;
    }

}
