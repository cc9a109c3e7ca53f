/*
 * Wraps the today-signed-in flag codes, with a create method that hands construction to
 * ConfigFactory.
 */
package com.t20000.lvji.config.user;

import android.text.TextUtils;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

public class SignInConfig extends BaseConfig {

    private SignInConfig(){}

    public static SignInConfig create() {
        return ConfigFactory.create(SignInConfig.class);
    }

    public static class Const {
        /***
         * 今天已签到标记
         */
        public final static String todayIsSignIn = "1";

        /***
         * 今天未签到标记
         */
        public final static String todayNotSignIn = "2";

        /***
         * 今天是否签到
         */
        public static boolean getTodayIsSignIn(String state) {
            // A null or empty state gives false; "1" gives true, while "2" or any other value
            // gives false.
            return !TextUtils.isEmpty(state) && todayIsSignIn.equals(state);
        }
    }

}
