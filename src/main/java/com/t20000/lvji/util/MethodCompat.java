package com.t20000.lvji.util;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/** Framework calls with a fallback for older API levels. */
public class MethodCompat {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        }
        for (;;) {
            int result = NEXT_ID.get();
            // ids above 0x00FFFFFF are reserved for aapt
            int next = result + 1 > 0x00FFFFFF ? 1 : result + 1;
            if (NEXT_ID.compareAndSet(result, next)) {
                return result;
            }
        }
    }
}
