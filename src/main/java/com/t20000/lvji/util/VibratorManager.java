/*
 * Lazily created singleton that looks up the system Vibrator once, from the first Context given,
 * and offers a fixed 200 ms vibration and cancel.
 */
package com.t20000.lvji.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动管理
 */

public class VibratorManager {
    private static VibratorManager instance;
    private Vibrator vibrator;

    private VibratorManager(Context context) {
        init(context);
    }


    /**
     * Later calls ignore their context, since the first call fixes which Context is used.
     */
    public static VibratorManager getInstance(Context context) {
        if (instance == null) {
            instance = new VibratorManager(context);
        }
        return instance;
    }


    private void init(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate() {
        // A null service lookup makes vibrate and cancel do nothing.
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    public void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
