package com.t20000.lvji.base.util;

import android.app.Application;
import android.util.Log;

/**
 * App log: the given values are joined into one line; debug and verbose lines only in debug mode.
 */
public class LogUtil {
    private static final String TAG = "lvji";
    private static final LogUtil instance = new LogUtil();
    private static boolean debug = false;

    private LogUtil() {
    }

    public static void init(Application application, boolean isDebug) {
        debug = isDebug;
    }

    public static LogUtil getInstance() {
        return instance;
    }

    public static void v(Object... values) {
        if (debug) {
            Log.v(TAG, join(values));
        }
    }

    public static void d(Object... values) {
        if (debug) {
            Log.d(TAG, join(values));
        }
    }

    public static void e(Object... values) {
        Log.e(TAG, join(values));
    }

    private static String join(Object[] values) {
        if (values == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(value instanceof Throwable ? Log.getStackTraceString((Throwable) value) : String.valueOf(value));
        }
        return sb.toString();
    }
}
