package com.t20000.lvji.cache.base;

import android.util.LruCache;

import com.t20000.lvji.util.AppCacheUtils;

import java.io.Serializable;

/**
 * The caches' storage: a shared memory cache in front of the disk cache.
 */
public class CacheOperate {
    private static final int MAX_MEMORY_CACHE_ENTRIES = 1024;
    private final LruCache<String, Object> lruCache = new LruCache<>(MAX_MEMORY_CACHE_ENTRIES);
    private final AppCacheUtils diskCache = AppCacheUtils.getInstance();

    private CacheOperate() {
    }

    private static class Singleton {
        private static final CacheOperate instance = new CacheOperate();
    }

    public static CacheOperate getInstance() {
        return Singleton.instance;
    }

    public LruCache<String, Object> getLruCache() {
        return lruCache;
    }

    public AppCacheUtils getDiskCache() {
        return diskCache;
    }

    /**
     * Saves to memory and disk.
     */
    public void saveData(String key, Serializable data) {
        if (data == null) {
            removeCache(key);
            return;
        }
        lruCache.put(key, data);
        diskCache.put(key, data);
    }

    /**
     * Saves to disk only, kept for saveSeconds, so the expiry is always honoured.
     */
    public void saveData(String key, Serializable data, int saveSeconds) {
        lruCache.remove(key);
        diskCache.put(key, data, saveSeconds);
    }

    /**
     * From memory, else from disk (and then kept in memory if it does not expire); null if absent.
     */
    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getData(String key) {
        Object data = lruCache.get(key);
        if (data == null) {
            data = diskCache.getSerializable(key);
        }
        return (T) data;
    }

    public void removeCache(String key) {
        lruCache.remove(key);
        diskCache.remove(key);
    }
}
