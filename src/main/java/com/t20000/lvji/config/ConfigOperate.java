package com.t20000.lvji.config;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LruCache;

import com.t20000.lvji.util.AppCacheUtils;

import java.io.Serializable;

/**
 * 配置缓存的操作类
 */
public class ConfigOperate {

    /**
     * LruCache counts each entry as 1 unless sizeOf is overridden, so this limit is applied per
     * entry.
     */
    private static final int MAX_MEMORY_CACHE_SIZE = 1024 * 1024; // 最大1M内存
    /**
     * Static, so every instance and every caller share one memory cache.
     */
    private static LruCache<String, Object> mLruCache = new LruCache<>(MAX_MEMORY_CACHE_SIZE);
    private static AppCacheUtils mDiskCache;

    private ConfigOperate() {
        // The disk cache is set only here, so callers must get it through getInstance.
        mDiskCache = AppCacheUtils.getInstance();
    }

    /**
     * 使用静态内部类进行单例的管理
     */
    private static class Singleton {
        /**
         * Created the first time getInstance touches this holder; the JVM makes that lazy and
         * thread-safe.
         */
        private static ConfigOperate instance = new ConfigOperate();
    }

    /**
     * 获取管理类的实例
     *
     * @return 管理类的实例
     */
    public static ConfigOperate getInstance() {
        return Singleton.instance;
    }

    /**
     * 获取内存缓存管理类的实例
     *
     * @return 内存缓存管理类的实例
     */
    public LruCache<String, Object> getLruCache() {
        return mLruCache;
    }


    /**
     * 获取硬盘缓存管理类的实例
     *
     * @return 硬盘缓存管理类的实例
     */
    public AppCacheUtils getDiskCache() {
        return mDiskCache;
    }

    /**
     * 保存数据到内存缓存和硬盘缓存中
     *
     * @param key          不能为null
     * @param serializable 不能为null
     * @param <T>          实现了Serializable接口的对象的类型
     */
    public <T extends Serializable> void saveData(@NonNull String key, @NonNull T serializable) {
        mLruCache.put(key, serializable);
        // Written to both memory and disk so the value survives memory eviction and restarts.
        mDiskCache.put(key, serializable);
    }

    /**
     * 从内存缓存和硬盘缓存中获取数据
     * 在内存缓存中获取不到时则从硬盘缓存中取
     *
     * @param key      不能为null
     * @param defValue 默认值,可以为null
     * @param <T>      实现了Serializable接口的对象的类型
     * @return 获取到的对象或默认值
     */
    public <T extends Serializable> T getData(@NonNull String key, @Nullable T defValue) {
        T data = (T) mLruCache.get(key);
        if (data != null) {
            return data;
        } else {
            // On a memory miss, disk is checked next and the default is passed through.
            data = (T) mDiskCache.getSerializable(key, defValue);
            if (data != null && data != defValue) {
                // A disk hit is put back into memory, so the next read skips the disk.
                mLruCache.put(key, data);
                return data;
            }
        }
        // Reached only when neither memory nor disk holds the key, so it returns the given default.
        return defValue;
    }

}
