package com.t20000.lvji.wrapper;

import com.t20000.lvji.bean.AddCouponDetail;
import com.t20000.lvji.bean.HasReceiveCouponList;
import com.t20000.lvji.bean.MyCouponList;

/**
 * Wraps one coupon entry for display together with a state string and a gap color. The entry can
 * come from any of three coupon types, each in its own field; nothing here checks how many are
 * set, so a reader must know which one its caller filled and expect null in the rest. Unlike the
 * other builder-made wrappers, it also has public setters, so an instance can still be changed
 * after build().
 */
public class CouponDataWrapper {
    private MyCouponList.MyCoupon coupon;
    private HasReceiveCouponList.Content hasReceiveCoupon;
    private AddCouponDetail.Coupon couponDetail;
    /**
     * Free-form strings; no values are checked or parsed here.
     */
    private String state;
    private String gapColor;


    private CouponDataWrapper() {}
    public static Builder getBuilder() {
        return new Builder();
    }

    public MyCouponList.MyCoupon getCoupon() {
        return coupon;
    }

    public HasReceiveCouponList.Content getHasReceiveCoupon() {
        return hasReceiveCoupon;
    }

    public AddCouponDetail.Coupon getCouponDetail() {
        return couponDetail;
    }

    public String getState() {
        return state;
    }

    public String getGapColor() {
        return gapColor;
    }

    /**
     * Setters change a built wrapper in place, so every holder of the same instance sees the new
     * value.
     */
    public void setCoupon(MyCouponList.MyCoupon coupon) {
        this.coupon = coupon;
    }

    public void setHasReceiveCoupon(HasReceiveCouponList.Content hasReceiveCoupon) {
        this.hasReceiveCoupon = hasReceiveCoupon;
    }

    public void setCouponDetail(AddCouponDetail.Coupon couponDetail) {
        this.couponDetail = couponDetail;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setGapColor(String gapColor) {
        this.gapColor = gapColor;
    }

    /**
     * Collects values for build(); fields never set stay null in the result.
     */
    public static class Builder {
        private MyCouponList.MyCoupon coupon;
        private HasReceiveCouponList.Content hasReceiveCoupon;
        private AddCouponDetail.Coupon couponDetail;
        private String state;
        private String gapColor;

        public Builder setCoupon(MyCouponList.MyCoupon coupon) {
            this.coupon = coupon;
            return this;
        }

        public Builder setHasReceiveCoupon(HasReceiveCouponList.Content hasReceiveCoupon) {
            this.hasReceiveCoupon = hasReceiveCoupon;
            return this;
        }

        public Builder setCouponDetail(AddCouponDetail.Coupon couponDetail) {
            this.couponDetail = couponDetail;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setGapColor(String gapColor) {
            this.gapColor = gapColor;
            return this;
        }
        /**
         * Copies the current builder values into a new wrapper, so one builder can make several
         * independent instances.
         */
        public CouponDataWrapper build() {
            CouponDataWrapper couponDataWrapper = new CouponDataWrapper();
            couponDataWrapper.coupon = this.coupon;
            couponDataWrapper.hasReceiveCoupon = hasReceiveCoupon;
            couponDataWrapper.couponDetail = couponDetail;
            couponDataWrapper.state = state;
            couponDataWrapper.gapColor = gapColor;
            return couponDataWrapper;
        }
    }
}
