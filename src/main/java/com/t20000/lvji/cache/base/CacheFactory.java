package com.t20000.lvji.cache.base;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance per cache class, built through its no-arg constructor (private ones too).
 */
public class CacheFactory {
    private static final ConcurrentHashMap<Class<?>, ICache> caches = new ConcurrentHashMap<>();

    private CacheFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ICache> T create(Class<T> cls) {
        T cache = (T) caches.get(cls);
        if (cache == null) {
            cache = newInstance(cls);
            caches.put(cls, cache);
        }
        return cache;
    }

    static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }
}
