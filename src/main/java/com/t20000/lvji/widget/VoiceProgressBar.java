package com.t20000.lvji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// A ring that fills with play (or download) progress, with a state mark in the middle:
// STATE_START a play triangle, STATE_PAUSE two pause bars, STATE_READY a download arrow, STATE_NONE nothing.
public class VoiceProgressBar extends View {
    public static final int STATE_NONE = 0;
    public static final int STATE_START = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_READY = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path path = new Path();
    private int max = 100;
    private int progress;
    private int state = STATE_NONE;

    public VoiceProgressBar(Context context) {
        this(context, null);
    }

    public VoiceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void reset() {
        setProgress(0);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void showStart() {
        setState(STATE_START);
    }

    public void showPause() {
        setState(STATE_PAUSE);
    }

    public void showNone() {
        setState(STATE_NONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 2 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33000000);
        canvas.drawOval(oval, paint);
        paint.setColor(0xFFFAD250);
        if (max > 0) {
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        float m = r / 2.5f;
        path.reset();
        if (state == STATE_START) {
            path.moveTo(cx - m * 0.6f, cy - m);
            path.lineTo(cx + m, cy);
            path.lineTo(cx - m * 0.6f, cy + m);
            path.close();
        } else if (state == STATE_PAUSE) {
            canvas.drawRect(cx - m * 0.8f, cy - m, cx - m * 0.25f, cy + m, paint);
            canvas.drawRect(cx + m * 0.25f, cy - m, cx + m * 0.8f, cy + m, paint);
        } else if (state == STATE_READY) {
            canvas.drawRect(cx - m * 0.25f, cy - m, cx + m * 0.25f, cy, paint);
            path.moveTo(cx - m * 0.8f, cy);
            path.lineTo(cx + m * 0.8f, cy);
            path.lineTo(cx, cy + m);
            path.close();
        }
        canvas.drawPath(path, paint);
    }
}
