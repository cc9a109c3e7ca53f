/*
 * Source-only annotation holding manager ids 1 through 20; as interface fields they are implicitly
 * public static final, so callers use them as plain int constants.
 */
package com.t20000.lvji.manager.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MConfig {
    int M_CHAT = 1;
    int M_CIRCLE = 2;
    int M_CONTACT = 3;
    int M_LOCATION = 4;
    int M_PUSH = 5;
    int M_SHARE = 6;
    int M_USER_INFO = 7;
    int M_DOWNLOAD = 8;
    int M_UTIL = 9;
    int M_CRASH = 10;
    int M_NOTIFY = 11;
    int M_MEDIA = 12;
    int M_PERFMON = 13;
    int M_COMMON_FUN = 14;
    int M_PERMISSION = 15;
    int M_CONFIG = 16;
    int M_CACHE = 17;
    int M_ROUTE = 18;
    int M_SENDLOG = 19;
    int M_WEATHER_DB = 20;
}
