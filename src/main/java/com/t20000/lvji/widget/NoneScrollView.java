/*
 * ScrollView that keeps its vertical scroll bar hidden and handles no touches itself, since
 * onTouchEvent never reaches ScrollView's own handling.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NoneScrollView extends ScrollView {
    public NoneScrollView(Context context) {
        super(context);
        init();
    }

    public NoneScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoneScrollView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setVerticalScrollBarEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super skips ScrollView's drag handling, so touches do
        // not scroll it; the bar is hidden again on each event.
        this.setVerticalScrollBarEnabled(false);
        return false;
    }
}
