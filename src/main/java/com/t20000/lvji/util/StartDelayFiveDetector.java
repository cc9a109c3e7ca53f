/*
 * Runs a callback five seconds after detect is called unless reset cancels it first; both methods
 * go through AppContext's delayed posting with the same Runnable.
 */
package com.t20000.lvji.util;

import com.t20000.lvji.AppContext;

public class StartDelayFiveDetector {

    public interface StartDelayFiveCallback {

        void onStartDelayFive();
    }


    private StartDelayFiveCallback callback;

    private StartDelayFiveDetector(StartDelayFiveCallback callback) {
        this.callback = callback;
    }


    public static StartDelayFiveDetector obtain(StartDelayFiveCallback callback) {
        return new StartDelayFiveDetector(callback);
    }


    public void reset() {
        AppContext.getInstance().removeCallback(runnable);

    }

    public void detect() {
        AppContext.getInstance().postDelayed(runnable, 5000L);
    }


    /**
     * There is one Runnable per detector, so reset removes exactly what detect posted; with a null
     * callback the run does nothing.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(callback != null){
                callback.onStartDelayFive();
            }

        }
    };


}
