/*
 * Posts a new payload-free event on the default EventBus each time send is called.
 */
package com.t20000.lvji.event;

import de.greenrobot.event.EventBus;

public class AuthedEvent {
    private AuthedEvent() {

    }

    public static void send() {
        EventBus.getDefault().post(new AuthedEvent());
    }
}
