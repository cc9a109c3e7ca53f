package com.t20000.lvji.translate.view.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

// A volume bar of the voice animation: a rectangle with round ends.
public class RoundRect {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();
    private float radius;

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }
}
