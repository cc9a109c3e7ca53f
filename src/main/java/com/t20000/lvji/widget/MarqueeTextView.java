/*
 * A TextView that always reports having focus, ignores losing window focus, and makes itself
 * clickable whenever a click listener is set.
 */
package com.t20000.lvji.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 始终视为已获得焦点，使跑马灯持续滚动
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Only gaining window focus is passed to TextView; losing it is dropped.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Ensures the view is clickable before the listener is stored, so taps reach it even when
        // XML left it unclickable.
        if (!isClickable()) {
            setClickable(true);
        }
        super.setOnClickListener(l);

    }
}
