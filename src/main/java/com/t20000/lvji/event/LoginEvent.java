/*
 * Each send posts a new, field-less object as a login signal.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class LoginEvent {

    private LoginEvent() {
    }

    public static void send() {
        EventBusUtil.post(new LoginEvent());
    }
}
