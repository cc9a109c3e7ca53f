package com.t20000.lvji.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

// A list row whose content (first child) slides left to uncover a delete button (second child).
// A tap is reported to OnSwipeLayoutClickListener; with setIsIntercept(true) swiping is off and
// every tap goes to that listener (the children get no touches).
public class SwipeLayout extends FrameLayout {

    public interface OnSwipeLayoutClickListener {
        void onClick();
    }

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private View contentView;
    private View deleteView;
    private boolean isOpen;
    private boolean isIntercept;
    private boolean closingOther;
    private float downX;
    private float downY;
    private OnSwipeLayoutClickListener onSwipeLayoutClickListener;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return !isIntercept && deleteView != null && (child == contentView || child == deleteView);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return deleteView.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int range = deleteView.getWidth();
                if (child == contentView) {
                    return Math.max(-range, Math.min(0, left));
                }
                return Math.max(getWidth() - range, Math.min(getWidth(), left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                View other = changedView == contentView ? deleteView : contentView;
                other.offsetLeftAndRight(dx);
                if (contentView.getLeft() == 0) {
                    isOpen = false;
                    SwipeLayoutManager.getInstance().clearCurrentLayout(SwipeLayout.this);
                } else if (contentView.getLeft() == -deleteView.getWidth()) {
                    isOpen = true;
                    SwipeLayoutManager.getInstance().setSwipeLayout(SwipeLayout.this);
                }
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (xvel < -dragHelper.getMinVelocity() || (xvel <= 0 && contentView.getLeft() < -deleteView.getWidth() / 2)) {
                    open();
                } else {
                    close(true);
                }
            }
        });
    }

    public void setOnSwipeLayoutClickListener(OnSwipeLayoutClickListener listener) {
        this.onSwipeLayoutClickListener = listener;
    }

    public void setIsIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
        if (isIntercept) {
            close(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (deleteView != null) {
            int offset = isOpen ? -deleteView.getMeasuredWidth() : 0;
            contentView.layout(offset, 0, offset + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
            deleteView.layout(offset + getWidth(), 0, offset + getWidth() + deleteView.getMeasuredWidth(),
                    deleteView.getMeasuredHeight());
        }
    }

    private void open() {
        SwipeLayoutManager.getInstance().setSwipeLayout(this);
        isOpen = true;
        dragHelper.smoothSlideViewTo(contentView, -deleteView.getWidth(), 0);
        invalidate();
    }

    void close(boolean animate) {
        SwipeLayoutManager.getInstance().clearCurrentLayout(this);
        isOpen = false;
        if (deleteView == null) {
            return;
        }
        if (animate) {
            dragHelper.smoothSlideViewTo(contentView, 0, 0);
            invalidate();
        } else {
            dragHelper.abort();
            requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closingOther = !SwipeLayoutManager.getInstance().isShouldSwipe(this);
            if (closingOther) {
                // Another row is open: this touch only closes it.
                SwipeLayoutManager.getInstance().closeCurrentLayout();
            }
        }
        if (isIntercept || closingOther) {
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isIntercept && !closingOther) {
            dragHelper.processTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop;
                if (tap && !closingOther) {
                    if (isOpen) {
                        close(true);
                    } else if (onSwipeLayoutClickListener != null) {
                        onSwipeLayoutClickListener.onClick();
                    }
                }
                break;
        }
        return true;
    }
}
