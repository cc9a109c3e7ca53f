/*
 * Clips everything a RelativeLayout draws, its background included, to a rounded rectangle. The
 * radius comes from the first RoundRelativeLayout attribute in pixels, or 14 if it is absent. The
 * clip path is rebuilt after each layout with a positive size and on every radius change, and draw
 * applies it only when the radius and size are positive.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.t20000.lvji.R;

public class RoundRelativeLayout extends RelativeLayout {
	private float roundLayoutRadius = 14f;
	private Path roundPath;
	private RectF rectF;

	/**
	 * With null attributes the styled lookup returns no value, so the radius stays at 14.
	 */
	public RoundRelativeLayout(Context context) {
		this(context, null);
	}

	private void init() {
		// Clearing the will-not-draw flag makes the framework call draw() even with no background,
		// so the clip below still applies.
		setWillNotDraw(false);
		roundPath = new Path();
		rectF = new RectF();
	}

	public RoundRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
		roundLayoutRadius = ta.getDimensionPixelSize(0, (int) roundLayoutRadius);
		ta.recycle();
		init();
	}


	private void setRoundPath() {
		roundPath.reset();
		roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
	}

	/**
	 * Before the first layout the rectangle is empty, so the path stays empty until onLayout
	 * rebuilds it with the real size.
	 */
	public void setRoundLayoutRadius(float roundLayoutRadius) {
		this.roundLayoutRadius = roundLayoutRadius;
		setRoundPath();
		postInvalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
			rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
			setRoundPath();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// A radius of zero or below, or an unlaid-out view, draws without clipping.
		if (roundLayoutRadius > 0 && getHeight() > 0 && getWidth() > 0) {
			canvas.clipPath(roundPath);
		}
		super.draw(canvas);
	}
}
