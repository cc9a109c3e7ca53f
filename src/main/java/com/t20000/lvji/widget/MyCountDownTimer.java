package com.t20000.lvji.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

// A countdown on the main thread that can be paused and resumed: start() runs (or resumes) it,
// pause() keeps the time left, cancel() stops it and rewinds to the full time.
public class MyCountDownTimer {

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long sumTime;
    private long timeInterval = 1000;
    private long remaining;
    private long endTime;
    private boolean running;
    private OnCountDownListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = endTime - SystemClock.uptimeMillis();
            if (remaining <= 0) {
                running = false;
                remaining = sumTime;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(remaining);
            }
            handler.postDelayed(this, Math.min(timeInterval, remaining));
        }
    };

    private MyCountDownTimer() {
    }

    public static MyCountDownTimer newInstance() {
        return new MyCountDownTimer();
    }

    public MyCountDownTimer setSumTime(long sumTime) {
        this.sumTime = sumTime;
        this.remaining = sumTime;
        return this;
    }

    public MyCountDownTimer setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
        return this;
    }

    public MyCountDownTimer setCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        endTime = SystemClock.uptimeMillis() + remaining;
        tick.run();
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(tick);
            remaining = Math.max(0, endTime - SystemClock.uptimeMillis());
            running = false;
        }
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        remaining = sumTime;
    }
}
