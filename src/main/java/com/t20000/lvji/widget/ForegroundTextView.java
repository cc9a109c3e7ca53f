package com.t20000.lvji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

// A TextView that can fade its lower part out to white, hinting that collapsed text goes on.
public class ForegroundTextView extends TextView {
    private final Paint fadePaint = new Paint();
    private boolean drawForeground = true;

    public ForegroundTextView(Context context) {
        this(context, null);
    }

    public ForegroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawForeground(boolean drawForeground) {
        this.drawForeground = drawForeground;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawForeground && getHeight() > 0) {
            float top = getHeight() * 2 / 3f;
            fadePaint.setShader(new LinearGradient(0, top, 0, getHeight(), 0x00FFFFFF, 0xFFFFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, top + getScrollY(), getWidth(), getHeight() + getScrollY(), fadePaint);
        }
    }
}
