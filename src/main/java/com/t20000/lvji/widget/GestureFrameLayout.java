package com.t20000.lvji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

// A FrameLayout that reports a downward fling anywhere on it, while its children still get every touch.
public class GestureFrameLayout extends FrameLayout {

    public interface OnGestureListener {
        void onFling();
    }

    private final GestureDetector detector;
    private OnGestureListener gestureListener;

    public GestureFrameLayout(Context context) {
        this(context, null);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (gestureListener != null && velocityY > 0 && velocityY > Math.abs(velocityX)) {
                    gestureListener.onFling();
                    return true;
                }
                return false;
            }
        });
    }

    public void setGestureListener(OnGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
