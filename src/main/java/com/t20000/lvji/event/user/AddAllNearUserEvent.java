/*
 * Posts a new, data-free, non-sticky event asking listeners to add all nearby users.
 */
package com.t20000.lvji.event.user;

import com.t20000.lvji.util.EventBusUtil;

public class AddAllNearUserEvent {

    private AddAllNearUserEvent() {

    }

    public static void send() {
        EventBusUtil.post(new AddAllNearUserEvent());
    }
}
