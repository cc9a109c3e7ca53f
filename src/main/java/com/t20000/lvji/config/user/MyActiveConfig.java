/*
 * Turns the string codes for card types, scenic code types, payment types, filter types and
 * statuses into yes/no checks. Each code lives in a small enum whose getter and toString both
 * return the same code string. The check methods compare a caller's string against one enum
 * constant after ruling out null or empty input. The filter getters hand the raw code back.
 */
package com.t20000.lvji.config.user;

import android.text.TextUtils;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

public class MyActiveConfig extends BaseConfig {
    /**
     * Construction goes through ConfigFactory since the constructor below is private.
     */
    public static MyActiveConfig create() {
        return ConfigFactory.create(MyActiveConfig.class);
    }

    private MyActiveConfig(){

    }

    /**
     * Card codes run from 1 to 4. toString returns the code, so string concatenation yields "3"
     * rather than "CITY".
     */
    private enum CardType {
        SCENIC("1"),VIP("2"), CITY("3"), AREA("4");

        private String type;
        CardType(String type) {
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

    private enum ScenicCodeType {
        AUTHCODE("1"), ACTIVECODE("2");

        private String type;
        ScenicCodeType(String type) {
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
     * The only public enum here, so callers outside the class can pass PayType values directly.
     */
    public enum  PayType {
        ALIPAY("1"), WEPAY("2");

        private String type;
        PayType(String type) {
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

    private enum FilterType {
        AUTHED("1"), EXPIRED("2");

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

    /**
     * Status codes are independent of FilterType's: here "3" means EXPIRED, while the expired
     * filter is "2".
     */
    private enum  Status {
        AUTHED("1"), ACTIVED("2"), EXPIRED("3");

        private String state;
        Status(String state) {
            this.state = state;
        }
        public String getState()
        {
            return state;
        }
        @Override
        public String toString() {
            return state;
        }
    }

    public boolean isAuthedStatus(String state) {
        // TextUtils.isEmpty covers null, so isAuthedStatus(null) returns false instead of
        // throwing. "1" returns true, while "01" or " 1" returns false because equals is exact.
        return !TextUtils.isEmpty(state) && state.equals(Status.AUTHED.getState());
    }

    public boolean isActivedStatus(String state) {
        return !TextUtils.isEmpty(state) && state.equals(Status.ACTIVED.getState());
    }

    public boolean isExpiredStatus(String state) {
        return !TextUtils.isEmpty(state) && state.equals(Status.EXPIRED.getState());
    }

    public boolean scenicCodeIsAuthCode(String type) {
        return !TextUtils.isEmpty(type) && type.equals(ScenicCodeType.AUTHCODE.getType());
    }

    public boolean scenicCodeIsActiveCode(String type) {
        return !TextUtils.isEmpty(type) && type.equals(ScenicCodeType.ACTIVECODE.getType());
    }

    public boolean cardTypeIsScenic(String type) {
        // For example, cardTypeIsScenic("1") is true and cardTypeIsVip("1") is false; each card
        // check matches one code only.
        return !TextUtils.isEmpty(type) && type.equals(CardType.SCENIC.getType());
    }

    public boolean cardTypeIsVip(String type) {
        return !TextUtils.isEmpty(type) && type.equals(CardType.VIP.getType());
    }

    public boolean cardTypeIsCity(String type) {
        return !TextUtils.isEmpty(type) && type.equals(CardType.CITY.getType());
    }

    public boolean cardTypeIsArea(String type) {
        return !TextUtils.isEmpty(type) && type.equals(CardType.AREA.getType());
    }

    /**
     * Codes "1" and "2" map to ALIPAY and WEPAY; any other string satisfies neither check.
     */
    public boolean payTypeIsAliPay(String type) {
        return !TextUtils.isEmpty(type) && type.equals(PayType.ALIPAY.getType());
    }

    public boolean payTypeIsWePay(String type) {
        return !TextUtils.isEmpty(type) && type.equals(PayType.WEPAY.getType());
    }

    /**
     * Returns the code string itself, "1", not the enum constant.
     */
    public String getAuthedFilter() {
        return FilterType.AUTHED.getType();
    }

    public String getExpiredFilter() {
        return FilterType.EXPIRED.getType();
    }

    public static class Const {
        public static final String LOGO_PIC_URL_PREFIX = "http";
    }
}
