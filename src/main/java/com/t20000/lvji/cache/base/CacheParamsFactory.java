package com.t20000.lvji.cache.base;

/**
 * A new key parameter object each time, since callers fill it in.
 */
public class CacheParamsFactory {
    private CacheParamsFactory() {
    }

    public static <T extends ICacheParams> T create(Class<T> cls) {
        return CacheFactory.newInstance(cls);
    }
}
