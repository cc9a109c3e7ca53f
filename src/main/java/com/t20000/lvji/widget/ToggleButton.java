package com.t20000.lvji.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// An on/off switch: a rounded track with a sliding knob. A tap (or toggle()) flips it and tells the
// listener; setToggleOn / setToggleOff only change what is shown.
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = 0xFF4EBA6F;
    private static final int OFF_COLOR = 0xFFE0E0E0;
    private static final ArgbEvaluator COLORS = new ArgbEvaluator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private float position;
    private ValueAnimator animator;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public boolean getToggleState() {
        return toggleOn;
    }

    public void toggle() {
        toggleOn = !toggleOn;
        moveKnob(true);
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        setToggleOn(true);
    }

    public void setToggleOn(boolean animate) {
        toggleOn = true;
        moveKnob(animate);
    }

    public void setToggleOff() {
        setToggleOff(true);
    }

    public void setToggleOff(boolean animate) {
        toggleOn = false;
        moveKnob(animate);
    }

    private void moveKnob(boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        float target = toggleOn ? 1f : 0f;
        if (!animate) {
            position = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(position, target).setDuration(200);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), h * 5 / 3);
        float left = getWidth() - getPaddingRight() - w;
        float top = getPaddingTop();
        rect.set(left, top, left + w, top + h);
        paint.setColor((int) COLORS.evaluate(position, OFF_COLOR, ON_COLOR));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        float radius = h / 2 - 2;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(left + h / 2 + (w - h) * position, top + h / 2, radius, paint);
    }
}
