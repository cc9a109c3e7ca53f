/*
 * Draws a round progress indicator over an image: a stroked ring inset from the edge, then a
 * filled pie sector over the part of the circle that progress has not yet reached. init sets sizes
 * and colors from layout attributes, or from dp defaults when there are none. setProgress stores a
 * percentage and schedules a redraw, and onDraw paints both shapes over whatever the image view
 * drew.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.t20000.lvji.R;

public class RoundProgressBar extends AppCompatImageView {

    /**
     * Ring stroke width in pixels.
     */
    private float loopWidth;

    private static final float DEFAULT_LOOP_WIDTH = 3;

    /**
     * Semi-transparent black, used for the ring and the pie when no color attribute is given.
     */
    public static final int DEFAULT_LOOP_COLOR = Color.parseColor("#96000000");

    /**
     * Inset in pixels between the view's edges and the square that bounds the pie sector.
     */
    private float innerGapWidth;

    private Paint paint;
    private RectF rect;

    private int loopColor;

    private static final float DEFAULT_INNER_GAP_WIDTH = 5;

    public static final int DEFAULT_INNER_CIRCLE_COLOR = Color.parseColor("#96000000");

    private int innerCircleColor;

    /**
     * Percentage where 0 leaves the whole pie filled and 100 leaves none; it is not clamped.
     */
    private float progress;

    public RoundProgressBar(Context context) {
        super(context);
        this.init(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Without attributes the progress stays at its field default of 0.
        if (attrs == null) {
            this.loopWidth = this.dp2px(context, 3.0F);
            this.innerGapWidth = this.dp2px(context, 5.0F);
            this.loopColor = DEFAULT_LOOP_COLOR;
            this.innerCircleColor = DEFAULT_INNER_CIRCLE_COLOR;
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
            // Attribute positions 3, 1, 2, 0 and 4 give loop width, gap, loop color, inner color
            // and progress. Dimension fallbacks are the dp values truncated to int.
            this.loopWidth = typedArray.getDimensionPixelSize(3, (int)this.dp2px(context, 3.0F));
            this.innerGapWidth = typedArray.getDimensionPixelSize(1, (int)this.dp2px(context, 5.0F));
            this.loopColor = typedArray.getColor(2, DEFAULT_LOOP_COLOR);
            this.innerCircleColor = typedArray.getColor(0, DEFAULT_INNER_CIRCLE_COLOR);
            this.progress = typedArray.getFloat(4, 0.0F);
            typedArray.recycle();
        }

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.getWidth() > 0) {
            this.paint.setStrokeWidth(this.loopWidth);
            this.paint.setColor(this.loopColor);
            this.paint.setStyle(Paint.Style.STROKE);
            // The ring is centred in the view, and its radius is half the width minus 2.5 dp, so a
            // non-square view still gets a circle sized by its width.
            canvas.drawCircle((float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, (float)this.getWidth() / 2.0F - this.dp2px(this.getContext(), 2.5F), this.paint);
            this.paint.setColor(this.innerCircleColor);
            this.paint.setStyle(Paint.Style.FILL);
            // The pie's bounds are reused across draws and use the width for both sides, forming a
            // square of side width minus twice the gap.
            if (this.rect == null) {
                this.rect = new RectF(this.innerGapWidth, this.innerGapWidth, (float)this.getWidth() - this.innerGapWidth, (float)this.getWidth() - this.innerGapWidth);
            } else {
                this.rect.set(this.innerGapWidth, this.innerGapWidth, (float)this.getWidth() - this.innerGapWidth, (float)this.getWidth() - this.innerGapWidth);
            }

            // Angles are in degrees clockwise from 3 o'clock. At progress 25 the start is 90 - 90
            // = 0 and the sweep is 270, so the sector fills from 3 o'clock round to 12 and leaves
            // the first quarter clear. At 0 the whole disc is filled.
            canvas.drawArc(this.rect, 360.0F * (this.progress / 100.0F) - 90.0F, 360.0F - this.progress / 100.0F * 360.0F, true, this.paint);
        }
    }

    private float dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes the later int casts round to nearest instead of truncating.
        return dp * scale + 0.5F;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate lets progress be updated from a background thread.
        this.postInvalidate();
    }
}
