/*
 * Shows a circular image with up to two concentric stroke rings drawn over it, the second ring
 * outermost. Unless hasOverlay is set, the image is first scaled down around the view centre by
 * the total ring width, so the rings sit outside it. The rings are drawn after the canvas is
 * restored, so they are never scaled, and they are centred on the padded content area.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.t20000.lvji.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoopImageView extends CircleImageView {

    private int firstLoopColor;
    private int secondLoopColor;
    private float firstLoopWidth;
    private float secondLoopWidth;
    private boolean hasOverlay;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopImageView(Context context) {
        this(context,null);
    }

    public LoopImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both colours default to white, both widths to 0, which means no ring, and overlay
        // defaults to off.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoopImageView);
        firstLoopColor = ta.getColor(R.styleable.LoopImageView_first_loop_color,Color.WHITE);
        secondLoopColor= ta.getColor(R.styleable.LoopImageView_second_loop_color,Color.WHITE);
        firstLoopWidth = ta.getDimension(R.styleable.LoopImageView_first_loop_width,0);
        secondLoopWidth= ta.getDimension(R.styleable.LoopImageView_second_loop_width,0);
        hasOverlay = ta.getBoolean(R.styleable.LoopImageView_has_overlay,false);
        ta.recycle();
        paint.setStyle(Paint.Style.STROKE);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        int halfWidth = getWidth() / 2;
        int halfHeight = getHeight() / 2;

        int offsetWidth = (getPaddingLeft() + getPaddingRight()) / 2;
        int offsetHeight = (getPaddingTop() + getPaddingBottom()) / 2;

        int r;

        // cX and cY are half the content size, not a coordinate. Example: width 100 with left
        // padding 10 and right 0 gives 50 - 5 = 45.
        int cX = halfWidth - offsetWidth;
        int cY = halfHeight - offsetHeight;

        // Adds the left padding to reach the content centre. In the same example, 45 + 10 = 55,
        // the middle of the 10 to 100 span.
        int cx = cX + getPaddingLeft();
        int cy = cY + getPaddingTop();

        // The radius fits the shorter half of the content area.
        r = Math.min(cY, cX);

        if (!hasOverlay && (firstLoopWidth != 0 || secondLoopWidth != 0)) {
            // Example: width 100 with rings of 4 and 6 gives a scale of 90/100 = 0.9 about the
            // view centre.
            float scaleX = getWidth() - firstLoopWidth - secondLoopWidth;
            float scaleY = getHeight() - firstLoopWidth - secondLoopWidth;
            canvas.scale(scaleX / (float) getWidth(), scaleY / (float) getHeight(), halfWidth, halfHeight);
        }

        super.onDraw(canvas);
        // Restoring before the rings are drawn keeps them at full size.
        canvas.restore();

        if (firstLoopWidth != 0) {
            paint.setStrokeWidth(firstLoopWidth);
            paint.setColor(firstLoopColor);
            // Strokes are centred on the path, so this radius keeps the first ring just inside the
            // second. With r 45, second 6 and first 4, the radius is 37 and the stroke spans 35 to
            // 39, while the second ring spans 39 to 45.
            canvas.drawCircle(cx, cy, r - secondLoopWidth - (firstLoopWidth / 2), paint);
        }
        if (secondLoopWidth != 0) {
            paint.setStrokeWidth(secondLoopWidth);
            paint.setColor(secondLoopColor);
            canvas.drawCircle(cx, cy, r - secondLoopWidth / 2, paint);
        }

    }
}
