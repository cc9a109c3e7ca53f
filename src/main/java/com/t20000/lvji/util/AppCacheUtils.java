package com.t20000.lvji.util;

import com.t20000.lvji.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Disk cache of Serializable values under the app cache dir, each with an optional lifetime in seconds. */
public class AppCacheUtils {
    private static final String DIR = "AppCache";
    private File dir;

    private AppCacheUtils() {
    }

    private static class Singleton {
        private static final AppCacheUtils instance = new AppCacheUtils();
    }

    public static AppCacheUtils getInstance() {
        return Singleton.instance;
    }

    public static void init() {
        getInstance().dir();
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /** Keeps the value for saveSeconds; 0 or less keeps it until removed. */
    public synchronized void put(String key, Serializable value, int saveSeconds) {
        if (value == null) {
            remove(key);
            return;
        }
        long expireAt = saveSeconds > 0 ? System.currentTimeMillis() + saveSeconds * 1000L : -1;
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeLong(expireAt);
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            file(key).delete();
        } finally {
            close(out);
        }
    }

    public Object getSerializable(String key) {
        return getSerializable(key, null);
    }

    /** The stored value, or defValue when there is none, it expired or it cannot be read. */
    public synchronized Object getSerializable(String key, Object defValue) {
        File f = file(key);
        if (!f.exists()) {
            return defValue;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(f));
            long expireAt = in.readLong();
            if (expireAt > 0 && System.currentTimeMillis() > expireAt) {
                close(in);
                in = null;
                f.delete();
                return defValue;
            }
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            f.delete();
            return defValue;
        } finally {
            close(in);
        }
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        return new File(dir(), Md5Utils.md5(key));
    }

    private synchronized File dir() {
        if (dir == null) {
            dir = new File(AppContext.getInstance().getCacheDir(), DIR);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
