/*
 * Resizes an image view so that, when exactly one side is given a fixed size by the parent, the
 * other side follows from a ratio set in the layout attributes. The ratio is read once in init,
 * and onMeasure swaps in an exact measure spec for the free side before the normal image measuring
 * runs.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.t20000.lvji.R;

public class RatioImageView extends AppCompatImageView {

    /**
     * Zero is the default when the attribute is absent, and it turns off the resizing in
     * onMeasure.
     */
    private float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Reads position 4 of the RatioImageView styleable array; the TypedArray must be recycled
        // once the value is copied out.
        ratio = typedArray.getFloat(4, 0.00f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // When only one dimension is exact, derive the other one from the ratio (width / height)
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY && ratio != 0.00f) {
            // Padding is removed before the ratio is applied and added back afterwards, and the
            // 0.5 rounds the result. Example: exact width 300 with 10 padding each side gives 280,
            // so at ratio 2 the height is 280 / 2 + 0.5 + 20 = 160.5, which truncates to 160.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / ratio + 0.50d + getPaddingTop() + getPaddingBottom()), View.MeasureSpec.EXACTLY);
        } else if (heightMode == View.MeasureSpec.EXACTLY && widthMode != View.MeasureSpec.EXACTLY && ratio != 0.00f) {
            // Same as above in the other direction: an exact content height of 100 at ratio 1.5
            // gives 150.5 plus horizontal padding.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height * ratio + 0.50d + getPaddingLeft() + getPaddingRight()), View.MeasureSpec.EXACTLY);
        }
        // When both sides or neither side are exact, the original specs reach the superclass
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


}
