/*
 * Shared registry of unzip threads keyed by string. The map starts null and exists only after
 * setUnZipTasks; containsUnZipTask and clear treat a null map as empty.
 */
package com.t20000.lvji.util;

import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * 解压任务管理
 */

public class UnZipUtil {
    private ArrayMap<String, Thread> unZipTasks;

    public static UnZipUtil getInstance() {
        return Singleton.instance;
    }

    private UnZipUtil() {

    }

    /**
     * Returns the stored map itself, which is null until setUnZipTasks is called.
     */
    public Map<String, Thread> getUnZipTasks() {
        return unZipTasks;
    }

    public void setUnZipTasks(ArrayMap<String, Thread> unZipTasks) {
        this.unZipTasks = unZipTasks;
    }

    public boolean containsUnZipTask(String key) {
        return unZipTasks != null && unZipTasks.containsKey(key);
    }

    public void clear() {
        if (unZipTasks != null) {
            unZipTasks.clear();
        }
    }

    private static class Singleton {
        private static final UnZipUtil instance = new UnZipUtil();
    }
}
