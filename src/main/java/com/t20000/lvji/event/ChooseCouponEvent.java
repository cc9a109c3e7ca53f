/*
 * Tells subscribers which usable coupon was picked, along with its list position, through a new
 * event on each send.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.OrderCouponList;
import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:选择优惠券事件
 */

public class ChooseCouponEvent {
    private int position;
    private OrderCouponList.UsableCoupon coupon;

    private ChooseCouponEvent() {

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public OrderCouponList.UsableCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(OrderCouponList.UsableCoupon coupon) {
        this.coupon = coupon;
    }

    /**
     * Position and coupon are stored as given with no range or null check, so a negative position
     * or a null coupon is passed on unchanged.
     */
    public static void send(int position, OrderCouponList.UsableCoupon coupon) {
        ChooseCouponEvent event = new ChooseCouponEvent();
        event.setPosition(position);
        event.setCoupon(coupon);
        EventBusUtil.post(event);
    }
}
