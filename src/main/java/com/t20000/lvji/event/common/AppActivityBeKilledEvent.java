/*
 * A signal event with no fields, created only by send through the private constructor and posted
 * through EventBusUtil.
 */
package com.t20000.lvji.event.common;

import com.t20000.lvji.util.EventBusUtil;

/**
 * app的Activity被意外杀死
 */
public class AppActivityBeKilledEvent {


    private AppActivityBeKilledEvent() {
    }

    public static void send() {
        EventBusUtil.post(new AppActivityBeKilledEvent());
    }
}
