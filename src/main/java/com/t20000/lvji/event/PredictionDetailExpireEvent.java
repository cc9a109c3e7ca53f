/*
 * A field-less expiry signal; each send posts a fresh instance, non-sticky and carrying no data.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class PredictionDetailExpireEvent {
    private PredictionDetailExpireEvent() {
    }

    public static void send() {
        EventBusUtil.post(new PredictionDetailExpireEvent());
    }
}
