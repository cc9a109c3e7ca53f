/*
 * Abstract base for shapes drawn on an Android Canvas. The constructor makes one anti-aliased
 * Paint, the setters change it, and subclasses draw with it. Paint.setColor also sets alpha, so
 * call setAlpha after setColor.
 */
package com.t20000.lvji.translate.view.model;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class GraphicObject {
    protected Paint paint;

    public GraphicObject() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }
    public abstract void draw(Canvas canvas);
}
