/*
 * Posts a new, data-free, non-sticky event asking listeners to request user info.
 */
package com.t20000.lvji.event.user;

import com.t20000.lvji.util.EventBusUtil;

public class RequestUserInfoEvent {

    private RequestUserInfoEvent() {

    }

    public static void send(){
        EventBusUtil.post(new RequestUserInfoEvent());
    }

}
