/*
 * Reads and writes typed values in the app's app.config preferences file through static methods.
 * Each setProperty overload opens a fresh editor from getPreferences, stores one value or a batch
 * from a map, and passes the editor to apply, which chooses asynchronous apply or synchronous
 * commit by platform version. The getters return the stored value, or the given default when the
 * key is absent.
 */
package com.t20000.lvji.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.t20000.lvji.base.BaseApplication;

import java.util.Map;

/**
 * SharedPreferences的Util类
 */
public class SharedPreferenceUtil {

    private SharedPreferenceUtil() {
    }

    private static class Singleton {
        private static final SharedPreferenceUtil instance = new SharedPreferenceUtil();
    }

    public static SharedPreferenceUtil getInstance() {
        return Singleton.instance;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 系统版本不低于SDK 9
    ///////////////////////////////////////////////////////////////////////////
    private static boolean isAtLeastGingerbread = false;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            isAtLeastGingerbread = true;
        }
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void apply(SharedPreferences.Editor editor) {
        if (isAtLeastGingerbread) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public static SharedPreferences getPreferences() {
        // MODE_MULTI_PROCESS makes the platform reload the file when another process has changed
        // it; SharedLoginUtil opens the same file name in sibling apps.
        return BaseApplication.context().getSharedPreferences("app.config", Context.MODE_MULTI_PROCESS);
    }

    public static void setProperty(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        apply(editor);
    }

    public static void setProperty(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        apply(editor);
    }

    public static void setProperty(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        apply(editor);
    }

    public static void setProperty(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        apply(editor);
    }

    public static void setProperty(String key, float value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putFloat(key, value);
        apply(editor);
    }


    /**
     * Writes all entries through one editor and one apply, so they are stored together; a null
     * value or a value of any other type is skipped without notice. Example: put("n", 5) stores an
     * int and put("n", 5L) stores a long, and each must be read back with the matching getter.
     */
    public static void setProperty(ArrayMap<String, Object> values) {
        SharedPreferences.Editor editor = getPreferences().edit();

        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value instanceof String) {
                editor.putString(key, (String) value);

            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (boolean) value);

            } else if (value instanceof Float) {
                editor.putFloat(key, (float) value);

            } else if (value instanceof Integer) {
                editor.putInt(key, (int) value);

            } else if (value instanceof Long) {
                editor.putLong(key, (long) value);

            }


        }

        apply(editor);
    }

    public static void removeProperty(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        editor.apply();
    }


    /**
     * Each getter must match the type the value was stored with; SharedPreferences throws
     * ClassCastException when it does not.
     */
    public static boolean getProperty(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static String getProperty(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static int getProperty(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static long getProperty(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static float getProperty(String key, float defValue) {
        return getPreferences().getFloat(key, defValue);
    }

}
