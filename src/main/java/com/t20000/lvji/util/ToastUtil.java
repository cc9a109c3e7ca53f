package com.t20000.lvji.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.t20000.lvji.AppContext;

/** Short toasts from any thread; a new text replaces the one showing. */
public class ToastUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private Toast toast;

    private ToastUtil() {
    }

    private static class Singleton {
        private static final ToastUtil instance = new ToastUtil();
    }

    public static ToastUtil getInstance() {
        return Singleton.instance;
    }

    public static ToastUtil init() {
        return getInstance();
    }

    public static void showToast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getInstance().show(text);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    getInstance().show(text);
                }
            });
        }
    }

    private void show(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
