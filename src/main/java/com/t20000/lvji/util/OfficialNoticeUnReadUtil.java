package com.t20000.lvji.util;

import android.text.TextUtils;

import com.t20000.lvji.AppContext;

import java.util.LinkedHashSet;
import java.util.Set;

/** Ids of official notices not yet opened, kept in the app's stored settings. */
public class OfficialNoticeUnReadUtil {
    private final String key;

    OfficialNoticeUnReadUtil(String key) {
        this.key = key;
    }

    private static class Singleton {
        private static final OfficialNoticeUnReadUtil instance = new OfficialNoticeUnReadUtil("officialNoticeUnRead");
    }

    public static OfficialNoticeUnReadUtil getInstance() {
        return Singleton.instance;
    }

    public synchronized void addUnRead(String id) {
        Set<String> ids = load();
        if (!TextUtils.isEmpty(id) && ids.add(id)) {
            save(ids);
        }
    }

    public synchronized void removeUnRead(String id) {
        Set<String> ids = load();
        if (ids.remove(id)) {
            save(ids);
        }
    }

    public synchronized boolean containsId(String id) {
        return load().contains(id);
    }

    synchronized void clear() {
        save(new LinkedHashSet<String>());
    }

    private Set<String> load() {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : TextUtils.split(AppContext.getProperty(key, ""), ",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    private void save(Set<String> ids) {
        AppContext.setProperty(key, TextUtils.join(",", ids));
    }
}
