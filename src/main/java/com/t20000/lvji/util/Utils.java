package com.t20000.lvji.util;

import android.app.Application;

/** Holds the application for helpers that need a context. */
public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }
}
