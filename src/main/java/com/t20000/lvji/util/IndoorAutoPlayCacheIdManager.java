package com.t20000.lvji.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Play ids of indoor spots already auto-played on the current floor, so each plays once. */
public class IndoorAutoPlayCacheIdManager {
    private final Set<String> ids = Collections.synchronizedSet(new HashSet<String>());

    private IndoorAutoPlayCacheIdManager() {
    }

    private static class Singleton {
        private static final IndoorAutoPlayCacheIdManager instance = new IndoorAutoPlayCacheIdManager();
    }

    public static IndoorAutoPlayCacheIdManager getInstance() {
        return Singleton.instance;
    }

    public void cache(String playId) {
        ids.add(playId);
    }

    public boolean isCached(String playId) {
        return ids.contains(playId);
    }

    public void clear() {
        ids.clear();
    }
}
