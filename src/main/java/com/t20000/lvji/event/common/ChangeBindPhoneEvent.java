/*
 * A signal event with no fields; only send can create it, and it posts a new instance on each
 * call.
 */
package com.t20000.lvji.event.common;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 切换手机或者绑定手机
 */
public class ChangeBindPhoneEvent {

    private ChangeBindPhoneEvent() {

    }

    public static void send() {
        EventBusUtil.post(new ChangeBindPhoneEvent());
    }
}
