/*
 * Runs two delayed actions on shared handlers: a 30-second timer that flips the screen rotation if
 * the device is still really landscape, and a 500 ms debounce in front of
 * TranslateManager.startRecog. One instance is shared through the holder class, so isStart and the
 * pending callbacks are global.
 */
package com.t20000.lvji.translate;

import android.os.Handler;

import com.t20000.lvji.translate.utils.ScreenRotateUtil;

/**
 * 横屏处理类
 */
public class LandscapeHelper {
    /**
     * Both handlers are built without a looper argument, so they post to the looper of the thread
     * that first calls getInstance.
     */
    private Handler landHandler = new Handler();
    private Handler mHandler = new Handler();
    private boolean isStart;

    private LandscapeHelper() {}

    public static LandscapeHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final LandscapeHelper instance = new LandscapeHelper();
    }

    public void startSpeechDetect() {
        boolean reallyLandscape = ScreenRotateUtil.getInstance().isReallyLandscape();
        // isStart stops a second call from stacking another timer; it stays true after the timer
        // fires, so a new timer needs stopSpeechDetect first.
        if (reallyLandscape && !isStart) {
            isStart = true;
            landHandler.postDelayed(landRunnable, 30000);
        }
    }

    public void stopSpeechDetect() {
        if (isStart) {
            isStart = false;
            landHandler.removeCallbacks(landRunnable);
        }
    }

    public Runnable landRunnable = new Runnable() {
        @Override
        public void run() {
            // Landscape is checked again when the timer fires, because the orientation may have
            // changed during the 30 seconds.
            if (ScreenRotateUtil.getInstance().isReallyLandscape()) {
                ScreenRotateUtil.getInstance().toggleRotate();
            }
        }
    };

    public void startRecog() {
        // Removing the pending runnable first makes repeated calls collapse into one recognition
        // start, 500 ms after the last call.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 500);
    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            TranslateManager.getInstance().startRecog();
        }
    };
}
