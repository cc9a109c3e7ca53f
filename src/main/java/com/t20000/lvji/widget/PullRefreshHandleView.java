package com.t20000.lvji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.t20000.lvji.event.ChangeStatusColorEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

// Wraps a list whose header reacts to a pull down at the top of the list; pulled past
// refreshDistance() and released, the list refreshes. Subclasses show the pull.
abstract class PullRefreshHandleView extends FrameLayout {
    protected ListViewHelper listViewHelper;
    private final int touchSlop;
    private float initialY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private int deepest;
    private boolean statusBlack;

    PullRefreshHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // distance: how far the finger has come down, damped.
    protected abstract void onPull(int distance);

    protected abstract void onRelease();

    protected abstract int refreshDistance();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (listViewHelper == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                lastX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && dy > touchSlop && dy > Math.abs(event.getX() - lastX) && isReadyForPullStart()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int distance = Math.round(Math.max(event.getY() - initialY, 0) / 1.2f);
                deepest = Math.max(deepest, distance);
                onPull(distance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                onRelease();
                if (deepest > refreshDistance()) {
                    listViewHelper.refresh();
                }
                deepest = 0;
                break;
        }
        return true;
    }

    // At the top: no rows, or the first row fully shown.
    protected boolean isReadyForPullStart() {
        if (listViewHelper.getAdapter() == null || listViewHelper.getAdapter().isEmpty()) {
            return true;
        }
        View first = listViewHelper.getListView().getChildAt(0);
        return listViewHelper.getListView().getFirstVisiblePosition() <= 1 && first != null
                && first.getTop() >= listViewHelper.getListView().getTop();
    }

    // Asks the screen for dark status bar icons once its bar is opaque, light ones otherwise.
    protected void updateStatusColor(boolean black, Class<?> screen) {
        if (black != statusBlack) {
            statusBlack = black;
            EventBusUtil.post(new ChangeStatusColorEvent(black, screen.getName()));
        }
    }

    protected static float clamp(float alpha) {
        return Float.isNaN(alpha) ? 0 : Math.max(0, Math.min(1, alpha));
    }
}
