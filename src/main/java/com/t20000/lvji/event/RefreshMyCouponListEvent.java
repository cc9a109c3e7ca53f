/*
 * send posts a new, field-less instance non-sticky, and subscribers react to its type alone.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 我的优惠券列表刷新
 */
public class RefreshMyCouponListEvent {

    private RefreshMyCouponListEvent() {

    }

    public static void send() {
        EventBusUtil.post(new RefreshMyCouponListEvent());
    }
}
