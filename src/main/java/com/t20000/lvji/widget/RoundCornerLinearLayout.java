/*
 * Clips a LinearLayout's children to a rounded rectangle the size of the view. Every constructor
 * sets the corner radius to 4 dp through TDevice.dpToPixel. Each dispatchDraw builds a fresh path
 * and clips the canvas before the children draw. The layout's own background is drawn outside
 * dispatchDraw and is not clipped.
 */
package com.t20000.lvji.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.t20000.lvji.util.TDevice;

public class RoundCornerLinearLayout extends LinearLayout {
    private float cornerRadius;

    public RoundCornerLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        cornerRadius = TDevice.dpToPixel(4);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        // The horizontal radius is a fixed 20 pixels, and only the vertical radius uses the 4 dp
        // value, so the two differ on most screens.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), 20, cornerRadius, Path.Direction.CW);
        // The clip covers only what super.dispatchDraw draws after it, which is the child views.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
