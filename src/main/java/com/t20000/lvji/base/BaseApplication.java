package com.t20000.lvji.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base that makes the application context reachable statically.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context context() {
        return context;
    }
}
