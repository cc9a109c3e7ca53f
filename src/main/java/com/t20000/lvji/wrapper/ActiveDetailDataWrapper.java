/*
 * Carries the fields an activity-detail screen needs, as a value built once through its Builder.
 * The private constructor and getter-only API mean an instance can only come from Builder.build()
 * and cannot be changed afterwards; any field left unset on the builder is null.
 */
package com.t20000.lvji.wrapper;

import com.t20000.lvji.bean.Base;

/**
 * 活动详情的数据包装类
 */
public class ActiveDetailDataWrapper extends Base {
    private String authId;
    private String authType;
    private String picThumbName; // 图片
    private String activeStatus; // 活动状态
    private String logoPicName; // logo图片

    /**
     * Private so that getBuilder() and Builder.build() are the only way to obtain an instance.
     */
    private ActiveDetailDataWrapper() {}
    public static Builder getBuilder() {
        return new Builder();
    }

    public String getAuthId() {
        return authId;
    }
    public String getAuthType() {
        return authType;
    }

    public String getPicThumbName() {
        return picThumbName;
    }

    public String getLogoPicName() {
        return logoPicName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    /**
     * Holds values until build(); each setter returns the builder for chaining, and calling a
     * setter again replaces the earlier value.
     */
    public static class Builder {
        private String authId;
        private String authType;
        private String picThumbName;
        private String activeStatus;
        private String logoPicName;

        public Builder setAuthId(String authId) {
            this.authId = authId;
            return this;
        }

        public Builder setAuthType(String authType) {
            this.authType = authType;
            return this;
        }

        public Builder setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
            return this;
        }

        public Builder setActiveStatus(String activeStatus) {
            this.activeStatus = activeStatus;
            return this;
        }

        public Builder setLogoPicName(String logoPicName) {
            this.logoPicName = logoPicName;
            return this;
        }

        /**
         * Copies the builder's current values into a new instance, so one builder can produce
         * several wrappers and later setter calls do not alter wrappers already built.
         */
        public ActiveDetailDataWrapper build() {
            ActiveDetailDataWrapper activeDetailDataWrapper = new ActiveDetailDataWrapper();
            activeDetailDataWrapper.authId = authId;
            activeDetailDataWrapper.authType = authType;
            activeDetailDataWrapper.picThumbName = picThumbName;
            activeDetailDataWrapper.activeStatus = activeStatus;
            activeDetailDataWrapper.logoPicName = logoPicName;
            return activeDetailDataWrapper;
        }
    }
}
