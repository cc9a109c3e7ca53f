/*
 * Maps the string codes used in coupon fields to named meanings and back: getters hand out the
 * code for a meaning, and is-methods test a given code. Each group of codes lives in its own
 * private enum, so one string means different things per field; "1" is ACTIVE as a status but
 * SINGLE_SCENIC as a use type. Every is-method returns false for null or empty input before
 * comparing. The class keeps no state and touches neither cache, and create returns the factory's
 * shared instance.
 */
package com.t20000.lvji.config.common;

import android.text.TextUtils;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

/**
 * 说明： 优惠券配置表
 */
public class CouponConfig extends BaseConfig {

    public static class Const {
        /**
         * Index -1 lies outside any list, so it cannot collide with a real position.
         */
        public static final int NOT_CHOOSE_COUPON_INDEX = -1;
    }

    /**
     * Codes for the normal and past list filters, handed out by the two filter getters.
     */
    private enum FilterType {

        NORMAL("1") , PAST("2");

        private String type;

        FilterType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    private enum ExchangeType{

        SINGLE_SCENIC("4") , YEAR_VIP("5") , MONTH_VIP("6");

        private String type;

        ExchangeType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Use-type codes tested by isSingleScenicUse and isVipUse.
     */
    private enum UseType{

        SINGLE_SCENIC("1") , VIP("2");

        private String type;

        UseType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return type;
        }

    }

    /**
     * Receive-state codes are both tested and handed out, so a value round-trips:
     * isReceive(getReceiveState()) is true.
     */
    private enum ReceiveState{

        IS_RECEIVE("1") , NOT_RECEIVE("2");

        private String state;

        ReceiveState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        @Override
        public String toString() {
            return state;
        }

    }

    /**
     * Order type codes handed out by the two order-pay getters.
     */
    private enum OrderPayCouponType{

        SCENIC_ORDER("1") , VIP_ORDER("2");

        private String type;

        OrderPayCouponType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Here "1" is the year VIP, while ExchangeType uses "5" for a constant of the same name.
     */
    private enum RecommendPayType {

        YEAR_VIP("1") , MONTH_VIP("2");

        private String type;

        RecommendPayType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Status codes run from "1" to "5". NOT_RECEIVE here is "3", unlike ReceiveState.NOT_RECEIVE,
     * which is "2", so isCouponNotReceive and isNotReceive test different fields.
     */
    private enum Status {

        ACTIVE("1") , PAST("2") , NOT_RECEIVE("3") , RECEIVEED("4") , SHOW_DETAIL_INFO("5");

        private String state;

        Status(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        @Override
        public String toString() {
            return state;
        }
    }

    /**
     * Holds the single channel code returned by getExperienceVipChannel.
     */
    private enum ChannelType {

        EXPERIENCE_VIP("1");

        private String type;

        ChannelType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    private CouponConfig() {
    }

    public static CouponConfig create() {
        return ConfigFactory.create(CouponConfig.class);
    }

    public String getExperienceVipChannel() {
        return ChannelType.EXPERIENCE_VIP.getType();
    }

    public boolean isCouponActive(String status) {
        // TextUtils.isEmpty screens out null and "" first. For example, status "2" gives false
        // here and true in isCouponPast.
        return !TextUtils.isEmpty(status) && status.equals(Status.ACTIVE.getState());
    }

    public boolean isCouponPast(String status) {
        return !TextUtils.isEmpty(status) && status.equals(Status.PAST.getState());
    }

    public boolean isShowDetailInfo(String status) {
        return !TextUtils.isEmpty(status) && status.equals(Status.SHOW_DETAIL_INFO.getState());
    }

    public boolean isCouponNotReceive(String status) {
        return !TextUtils.isEmpty(status) && status.equals(Status.NOT_RECEIVE.getState());
    }

    public boolean isCouponReceived(String status) {
        return !TextUtils.isEmpty(status) && status.equals(Status.RECEIVEED.getState());
    }

    public String getCouponActive() {
        return Status.ACTIVE.getState();
    }

    public String getCouponPast() {
        return Status.PAST.getState();
    }

    public String getCouponNotReceive() {
        return Status.NOT_RECEIVE.getState();
    }

    public String getCouponReceived() {
        return Status.RECEIVEED.getState();
    }

    public String getCouponShowDetailInfo() {
        return Status.SHOW_DETAIL_INFO.getState();
    }

    public boolean isRecommendPayYearVip(String recommendPayType) {
        // For "1" this returns true and isRecommendPayMonthVip returns false; null or "" gives
        // false in both.
        return !TextUtils.isEmpty(recommendPayType) && recommendPayType.equals(RecommendPayType.YEAR_VIP.getType());
    }

    public boolean isRecommendPayMonthVip(String recommendPayType) {
        return !TextUtils.isEmpty(recommendPayType) && recommendPayType.equals(RecommendPayType.MONTH_VIP.getType());
    }

    public String getOrderPayScenicType() {
        return OrderPayCouponType.SCENIC_ORDER.getType();
    }

    public String getOrderPayVipType() {
        return OrderPayCouponType.VIP_ORDER.getType();
    }

    public boolean isReceive(String receiveState) {
        // Checks against "1"; "2" makes isNotReceive true instead, and any other value makes both
        // false.
        return !TextUtils.isEmpty(receiveState) && receiveState.equals(ReceiveState.IS_RECEIVE.getState());
    }

    public boolean isNotReceive(String receiveState) {
        return !TextUtils.isEmpty(receiveState) && receiveState.equals(ReceiveState.NOT_RECEIVE.getState());
    }

    public String getReceiveState() {
        return ReceiveState.IS_RECEIVE.getState();
    }

    public String getNotReceiveState() {
        return ReceiveState.NOT_RECEIVE.getState();
    }

    public boolean isSingleScenicUse(String useType) {
        // Accepts the same code "1" that isCouponActive does, so call the method that matches the
        // field being read.
        return !TextUtils.isEmpty(useType) && useType.equals(UseType.SINGLE_SCENIC.getType());
    }

    public boolean isVipUse(String useType) {
        return !TextUtils.isEmpty(useType) && useType.equals(UseType.VIP.getType());
    }

    public String getNormalFilterType() {
        return FilterType.NORMAL.getType();
    }

    public String getPastFilterType() {
        return FilterType.PAST.getType();
    }

}
