/*
 * Bundles a VIP order, an id, and an optional coupon's id and price into one value object that can
 * only be made through the nested Builder. Callers get a Builder from getBuilder, chain its
 * setters, then call build, which copies the four fields into a wrapper that offers only getters.
 */
package com.t20000.lvji.wrapper;

import com.t20000.lvji.bean.Base;
import com.t20000.lvji.bean.CreateVipOrder;

public class VipPayDataWrapper extends Base {
    private CreateVipOrder order;
    private String id;
    private String couponId;
    private String couponPrice;

    /**
     * Private, so build is the only way to create one. The fields are copied once here, so later
     * changes to the same builder do not reach this instance.
     */
    private VipPayDataWrapper(Builder builder) {
        order = builder.order;
        id = builder.id;
        couponId = builder.couponId;
        couponPrice = builder.couponPrice;
    }

    /**
     * Returns a new, empty Builder on every call.
     */
    public static Builder getBuilder() {
        return new Builder();
    }

    public CreateVipOrder getOrder() {
        return order;
    }

    public String getId() {
        return id;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public static class Builder {
        private CreateVipOrder order;
        private String id;
        private String couponId;
        private String couponPrice;

        public Builder setOrder(CreateVipOrder order) {
            this.order = order;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setCouponId(String couponId) {
            this.couponId = couponId;
            return this;
        }

        public Builder setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
            return this;
        }

        /**
         * Creates a new wrapper on every call. Fields that were never set stay null, so a builder
         * with no coupon yields a null couponId and a null couponPrice. The price stays a string
         * and is never parsed.
         */
        public VipPayDataWrapper build() {
            return new VipPayDataWrapper(this);
        }
    }
}
