/*
 * Singleton manager whose init installs a Cockroach exception handler; each reported exception is
 * posted to the main looper and logged there through both android.util.Log and LogUtil, with its
 * stack trace printed. The install and uninstall methods are static, so they work without init or
 * the factory.
 */
package com.t20000.lvji.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.wanjian.cockroach.Cockroach;

public class CrashManager extends BaseManager {
    public static CrashManager getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {

        private static final CrashManager instance = new CrashManager();
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        CrashManager manager = getInstance();
        installCockroach();
        return manager;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    private CrashManager() {

    }

    public static void installCockroach() {
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                // Posting to the main looper moves the logging onto the main thread whichever
                // thread failed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Anything thrown while logging is swallowed so the handler itself cannot
                        // raise a second failure.
                        try {
                            Log.e("Cockroach", throwable.toString());
                            LogUtil.e("Cockroach", thread, throwable.toString());
                            throwable.printStackTrace();
                        } catch (Throwable ignore) {
                        }
                    }
                });

            }
        });
    }

    public static void uninstallCockroach() {
        Cockroach.uninstall();
    }
}
