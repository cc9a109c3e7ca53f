/*
 * Time-unit constants counted in seconds, for example DAY = 60*60*24 = 86400.
 */
package com.t20000.lvji.manager.config;

public class CacheConfig {
    public static class Params {
        public static final int SEC = 1;
        public static final int MIN = 60;
        public static final int HOUR = 60 * 60;
        public static final int DAY = 60 * 60 * 24;
    }
}
