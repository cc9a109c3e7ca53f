package com.t20000.imageloader.loader;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

/** Sets up Glide (disk cache size and place, memory category) and clears its caches. */
public class ImageLoader {
    private static final String DISK_CACHE_DIR = "image_cache";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;

    /** diskCacheSizeMb of disk cache, in the app's internal cache dir when internal, else the external one. */
    public static void init(Application app, int diskCacheSizeMb, MemoryCategory category, boolean internal) {
        context = app.getApplicationContext();
        if (!Glide.isSetup()) {
            int bytes = diskCacheSizeMb * 1024 * 1024;
            Glide.setup(new GlideBuilder(context).setDiskCache(internal
                    ? new InternalCacheDiskCacheFactory(context, DISK_CACHE_DIR, bytes)
                    : new ExternalCacheDiskCacheFactory(context, DISK_CACHE_DIR, bytes)));
        }
        Glide.get(context).setMemoryCategory(category);
    }

    /** Blocks on disk work; call off the main thread. */
    public static void clearDiskCache() {
        if (context != null) {
            Glide.get(context).clearDiskCache();
        }
    }

    public static void clearMemory() {
        onMain(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearMemory();
            }
        });
    }

    public static void clearAllMemoryCaches() {
        clearMemory();
    }

    public static void trimMemory(final int level) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).trimMemory(level);
            }
        });
    }

    private static void onMain(Runnable r) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
