// Stand-in for Cockroach: uncaught exceptions of background threads go to the handler instead of killing the app
// (the main thread still crashes as usual); uninstall puts the previous handler back.
package com.wanjian.cockroach;

import android.os.Looper;

public final class Cockroach {
    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static Thread.UncaughtExceptionHandler previous;
    private static boolean installed;

    public static synchronized void install(final ExceptionHandler handler) {
        if (installed) {
            return;
        }
        installed = true;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (thread == Looper.getMainLooper().getThread() && previous != null) {
                previous.uncaughtException(thread, throwable);
            } else {
                handler.handlerException(thread, throwable);
            }
        });
    }

    public static synchronized void uninstall() {
        if (installed) {
            installed = false;
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
