/*
 * Blank view that consumes every touch it receives, so touches on its area do not pass to the
 * views beneath it.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * @description 拦截触摸事件
 */

public class InterceptTouchView extends View {

	public InterceptTouchView(Context context) {
		super(context);
	}

	public InterceptTouchView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public InterceptTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public InterceptTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Returning true claims the gesture from the down event onward, so the rest of that gesture is
	 * delivered here as well.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
