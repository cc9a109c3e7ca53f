/*
 * Packages a request to see another user's details: the target user's id, the reason given and a
 * request code. It implements Serializable so it can be passed whole, and is built only through
 * its Builder, which copies the three strings into a new instance.
 */
package com.t20000.lvji.wrapper;

import java.io.Serializable;

/**
 * 请求查看用户详细信息的数据包装类
 */

public class RequestUserInfoWrapper implements Serializable {
    private String otherUserId;     // 被请求的用户的id
    private String requestReason;   // 请求的理由

    private String requestCode;     // 请求码

    private RequestUserInfoWrapper(){}
    public static Builder getBuilder(){
        return new Builder();
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public String getRequestReason() {
        return requestReason;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public static class Builder{
        private String otherUserId;     // 被请求的用户的id
        private String requestReason;   // 请求的理由
        private String requestCode;     // 请求码

        /**
         * Private, so callers must go through RequestUserInfoWrapper.getBuilder().
         */
        private Builder(){}

        public Builder setOtherUserId(String otherUserId) {
            this.otherUserId = otherUserId;
            return this;
        }

        public Builder setRequestReason(String requestReason) {
            this.requestReason = requestReason;
            return this;
        }

        public Builder setRequestCode(String requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Returns a new instance on each call with unset fields null; only the wrapper is
         * Serializable, not the builder.
         */
        public RequestUserInfoWrapper build(){
            RequestUserInfoWrapper requestUserInfoWrapper = new RequestUserInfoWrapper();
            requestUserInfoWrapper.otherUserId = this.otherUserId;
            requestUserInfoWrapper.requestReason = this.requestReason;
            requestUserInfoWrapper.requestCode = this.requestCode;
            return requestUserInfoWrapper;
        }
    }

}
