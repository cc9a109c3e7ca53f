package com.t20000.lvji.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread: runBefore on the caller, running on a pool thread, runAfter on the main thread. */
public class AsyncExecutor {
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AsyncExecutor() {
    }

    private static class Singleton {
        private static final AsyncExecutor instance = new AsyncExecutor();
    }

    public static AsyncExecutor getInstance() {
        return Singleton.instance;
    }

    public <T> void execute(AsyncCallback<T> callback) {
        run(null, callback);
    }

    /** As {@link #execute(AsyncCallback)}, but runAfter is skipped once the activity is finishing or gone. */
    public <T> void execute(Activity activity, AsyncCallback<T> callback) {
        run(new WeakReference<>(activity), callback);
    }

    private <T> void run(final WeakReference<Activity> owner, final AsyncCallback<T> callback) {
        callback.runBefore();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final T result = callback.running();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (owner != null) {
                            Activity activity = owner.get();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                        }
                        callback.runAfter(result);
                    }
                });
            }
        });
    }

    public static abstract class AsyncCallback<T> {
        protected void runBefore() {
        }

        protected abstract T running();

        protected void runAfter(T result) {
        }
    }
}
