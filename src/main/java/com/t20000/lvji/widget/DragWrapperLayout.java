/*
 * Lets the user drag this FrameLayout and its content down by changing its top margin, once the
 * first child is scrolled to its top. dispatchTouchEvent tracks the raw finger position and feeds
 * each move into reLayout. On release it animates either fully closed (0) or fully open
 * (maxDistance), depending on which half the layout is in. reLayout is the only method that writes
 * curDistance; the animators and setAble all go through it.
 */
package com.t20000.lvji.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

public class DragWrapperLayout extends FrameLayout{

    /**
     * Fixed at class load to 40% of the screen height reported by TDevice; with a 2000px screen it
     * is 800px.
     */
    public static final int maxDistance = (int) (0.4f * TDevice.getScreenHeight());
    private int curDistance = 0;

    private float lastY = 0;

    private boolean isAble = true;

    public DragWrapperLayout(Context context) {
        super(context);
        init(context);
    }

    public DragWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragWrapperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DragWrapperLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){

    }

    /**
     * Returns true when the view is scrolled to its top, so the layout may be pulled down.
     */
    public boolean isCanPullDown(View view) {
        // A list is at its top when it has no children, or when its first visible item is position
        // 0 and that item's top is not above the top padding.
        if (view instanceof AbsListView) {
            AbsListView child = (AbsListView)view;
            if(child.getChildCount() > 0 && (child.getFirstVisiblePosition() > 0 || child.getChildAt(0).getTop() < child.getPaddingTop())) {
                return false;
            }else {
                return true;
            }
        }else if(view instanceof PullToRefreshListView){
            // The inner list's at-top result is the answer for the whole pull-to-refresh view.
            return isCanPullDown(((ListView)((PullToRefreshListView)view).getRefreshableView()));
        } else {
            return view.getScrollY() <= 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(!isAble){
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen based, so moving this layout does not shift them.
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if(curDistance != 0){
                    // A release at or below half the maximum closes and one past half opens: with
                    // a maximum of 800, 400 closes and 401 opens.
                    if (curDistance <= maxDistance / 2) {
                        //收起
                        doUpAnim();
                    }else {
                        doDownAnim();
                    }
                }
                // cancel the child's touch while partly dragged
                if( curDistance > 0 && curDistance < maxDistance){
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_MOVE:{
                float curY = event.getRawY();
                float dis = curY - lastY;
                if(curDistance == 0){
                    // From rest, a drag starts only when the child is at its top and the finger
                    // moves down; otherwise the child scrolls as usual.
                    if (isCanPullDown(getChildAt(0)) && curY > lastY) {
                        reLayout((int) (curDistance + dis));
                        // The delta used by the drag is taken out of the event's coordinates
                        // before the children receive it.
                        event.offsetLocation(0, -dis);
                    }
                }else{
                    reLayout((int) (curDistance + dis));
                    event.offsetLocation(0, -dis);
                }
                lastY = curY;
                // While the layout is between closed and open, the children get a cancel instead
                // of the move, so they stop acting on this gesture.
                if( curDistance > 0 && curDistance < maxDistance){
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void doUpAnim(){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(curDistance, 0);
        // Duration scales the 350ms full travel by the distance left: 300px of 800 gives about
        // 131ms.
        valueAnimator.setDuration(Math.abs((long) (1f * curDistance / maxDistance * 350)));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int)animation.getAnimatedValue();
                reLayout(val);
            }
        });
        valueAnimator.start();
    }

    private void doDownAnim(){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(curDistance, maxDistance);
        valueAnimator.setDuration(Math.abs((long) (1f * (maxDistance - curDistance) / maxDistance * 350)));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                reLayout((int) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    public void reLayout(int distance){
        // Out-of-range values are dropped, not clamped: at 790 of 800, a 20px move gives 810 and
        // is ignored, so the layout stays at 790.
        if(distance < 0 || distance > maxDistance){
            return;
        }
        // The parent must give this view margin-capable layout params, or this cast fails.
        ViewGroup.MarginLayoutParams param = (MarginLayoutParams) getLayoutParams();
        param.topMargin =  distance;
        curDistance = distance;
        requestLayout();
    }

    public void setAble(boolean isAble) {
        this.isAble = isAble;
        // Enabling animates fully open and disabling animates closed; while disabled, touches pass
        // straight to the children.
        if(isAble){
            doDownAnim();
        }else {
            doUpAnim();
        }

    }
}
