package com.t20000.lvji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

// A prediction's cover picture with a result badge (right / wrong / waiting) in its top right corner.
public class PredictionCoverImageView extends ImageView {
    private Drawable badge;
    private int badgeRes;

    public PredictionCoverImageView(Context context) {
        this(context, null);
    }

    public PredictionCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResult(int resId) {
        if (resId != badgeRes) {
            badgeRes = resId;
            badge = getResources().getDrawable(resId);
        }
        invalidate();
    }

    // Not drawn yet: no badge.
    public void setInvalidState() {
        badgeRes = 0;
        badge = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badge != null) {
            int w = badge.getIntrinsicWidth() > 0 ? badge.getIntrinsicWidth() : getWidth() / 4;
            int h = badge.getIntrinsicHeight() > 0 ? badge.getIntrinsicHeight() : w;
            badge.setBounds(getWidth() - w, 0, getWidth(), h);
            badge.draw(canvas);
        }
    }
}
