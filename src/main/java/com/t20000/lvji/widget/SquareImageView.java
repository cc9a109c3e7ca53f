/*
 * Image view that always measures square, taking its height from whatever width the normal
 * measurement produced.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the default measurement so the width already reflects the parent's
        // constraints and the drawable; the measured height is discarded.
        setMeasuredDimension(getMeasuredWidth(),getMeasuredWidth());
    }
}
