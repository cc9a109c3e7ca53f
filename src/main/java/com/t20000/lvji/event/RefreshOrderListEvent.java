/*
 * send posts a new, field-less instance non-sticky; no data travels with it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 刷新订单列表
 */
public class RefreshOrderListEvent {

    private RefreshOrderListEvent() {

    }

    public static void send() {
        EventBusUtil.post(new RefreshOrderListEvent());
    }
}
