/*
 * Carries the details of an order to be paid, namely quantity, total price, order and coupon ids,
 * contact phone, user name, goods name and scenic id, as an unchangeable value. It is created only
 * through Builder, whose build() copies each field into a fresh instance; the wrapper exposes
 * getters only. Every field, including quantity and price, is a String passed through unchanged,
 * so formatting and validation belong to whoever builds or reads it.
 */
package com.t20000.lvji.wrapper;

import com.t20000.lvji.bean.Base;

public class PayOrderDataWrapper extends Base {

    private String num; //数量
    /**
     * Kept as text; nothing here computes it from num.
     */
    private String totalPrice; //总价
    private String orderId; // 订单id
    private String couponId; // 优惠券id
    private String phone; // 手机号
    private String userName; // 用户名
    private String goodName; // 商品名
    private String scenicId; // 景区id


    /**
     * Private so that Builder.build() is the only source of instances.
     */
    private PayOrderDataWrapper() {}
    public static Builder getBuilder() {
        return new Builder();
    }

    public String getNum() {
        return num;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getScenicId() {
        return scenicId;
    }

    /**
     * Fields not set before build() end up null in the wrapper, so readers should expect null for
     * any value a caller may skip.
     */
    public static class Builder {
        private String num; //数量
        private String totalPrice; //总价
        private String orderId; // 订单id
        private String couponId; // 优惠券id
        private String phone; // 手机号
        private String userName; // 用户名
        private String goodName; // 商品名
        private String scenicId; // 景区id

        public Builder setNum(String num) {
            this.num = num;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setCouponId(String couponId) {
            this.couponId = couponId;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setGoodName(String goodName) {
            this.goodName = goodName;
            return this;
        }

        public Builder setScenicId(String scenicId) {
            this.scenicId = scenicId;
            return this;
        }

        /**
         * Each call yields a new wrapper holding the builder's current values; reusing the builder
         * afterwards does not alter wrappers already returned.
         */
        public PayOrderDataWrapper build() {
            PayOrderDataWrapper payOrderDataWrapper = new PayOrderDataWrapper();
            payOrderDataWrapper.num = num;
            payOrderDataWrapper.orderId = orderId;
            payOrderDataWrapper.couponId = couponId;
            payOrderDataWrapper.totalPrice = totalPrice;
            payOrderDataWrapper.phone = phone;
            payOrderDataWrapper.userName = userName;
            payOrderDataWrapper.goodName = goodName;
            payOrderDataWrapper.scenicId = scenicId;

            return payOrderDataWrapper;
        }
    }
}
