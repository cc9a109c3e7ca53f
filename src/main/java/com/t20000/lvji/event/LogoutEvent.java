/*
 * Each send posts a new, field-less object as a logout signal.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class LogoutEvent {

    private LogoutEvent() {
    }

    public static void send() {
        EventBusUtil.post(new LogoutEvent());
    }

}
