/*
 * Wraps a topic detail list in a pull-to-zoom container. When the list is at its top and the
 * finger drags downward past the touch slop, it takes over the gesture and stretches the header
 * through the holder. On release it resets the header and refreshes the list if the deepest pull
 * passed a threshold. bindViews must run before any touch or scroll event, because it supplies the
 * holder and list helper that the touch path and the scroll-driven fading of the top bar and back
 * icon depend on.
 */
package com.t20000.lvji.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.ChangeStatusColorEvent;
import com.t20000.lvji.holder.TopicDetailHeaderHolder;
import com.t20000.lvji.ui.circle.TopicDetailActivity;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

/**
 * TopicDetailActivity专用view
 * 不能复用，复用困难
 */
public class TopicDetailPullHandleView extends FrameLayout {
    /**
     * Initial and last pointer positions; pullEvent measures the pull from mInitialMotionY to
     * mLastMotionY.
     */
    private float mInitialMotionX;
    private float mInitialMotionY;
    private float mLastMotionX;
    private float mLastMotionY;
    private int mTouchSlop;
    /**
     * Set by onInterceptTouchEvent once a downward drag qualifies, and cleared on up or cancel.
     */
    private boolean mIsBeingDragged = false;
    private ListViewHelper listViewHelper;
    private TopicDetailHeaderHolder holder;
    private boolean isZooming;

    /**
     * Scroll distance over which the top bar fades from transparent to opaque, computed in
     * bindViews after the top bar is laid out.
     */
    private float alphaDetectDistance;//透明度改变距离
    /**
     * Most negative pull value seen in the current gesture. The built-in listener tracks it, and
     * it is reset to 0 when the zoom ends.
     */
    private int minScrollValue;//最小滑动数值
    /**
     * True once the top bar is fully opaque, so that status color events are posted only on a
     * change.
     */
    public boolean statusColorFlag;
    public final static float proportionality = 0.45333335F;

    public TopicDetailPullHandleView(Context context) {
        super(context);
        init(context);
    }

    public TopicDetailPullHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicDetailPullHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopicDetailPullHandleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // In this class isPullToZoomEnabled returns true and isHideHeader returns false, so this
        // guard matters only in overriding subclasses.
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }

        final int action = event.getAction();

        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }

        // Once a drag is under way, every later non-down event is intercepted, so the child list
        // stops receiving it.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (isReadyForPullStart()) {
                    final float y = event.getY(), x = event.getX();
                    final float diff, oppositeDiff, absDiff;

                    diff = y - mLastMotionY;
                    oppositeDiff = x - mLastMotionX;
                    absDiff = Math.abs(diff);

                    // Starts a drag only when the vertical move exceeds the slop, outweighs the
                    // horizontal move and goes down by at least 1 px while the list is at its top.
                    // For example, with a slop of 24, moving 30 down and 10 sideways qualifies,
                    // but 30 up does not.
                    if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
                        if (diff >= 1f && isReadyForPullStart()) {
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Records the start point only when the list is at its top; a down elsewhere
                // leaves the older positions in place.
                if (isReadyForPullStart()) {
                    mInitialMotionY = mLastMotionY = event.getY();
                    mInitialMotionX = mLastMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            }
        }

        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }

        // Ignores down events that begin on a screen edge.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE: {
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    // The pull depth is measured from the initial down position, so the slop
                    // distance already moved counts toward the zoom.
                    pullEvent();
                    isZooming = true;
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPullStart()) {
                    mInitialMotionY = mLastMotionY = event.getY();
                    mInitialMotionX = mLastMotionX = event.getX();
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;

                    // Ends the zoom by resetting the header and letting the listener decide on a
                    // refresh. minScrollValue is cleared only after that, because the listener
                    // reads it.
                    if (isZooming()) {
                        holder.resetHeaderContainer();
                        if (onPullZoomListener != null) onPullZoomListener.onPullZoomEnd();
                        minScrollValue = 0;
                        isZooming = false;
                    }

                    return true;
                }
                break;
            }
            default:
                break;
        }

        return false;
    }

    private void pullEvent() {

        // Only downward pulls count: initial minus last is negative when the finger moved down,
        // and taking the minimum with 0 drops upward motion. The value is damped by 1.2 and
        // negated for the holder; for example, 360 px down gives -300, so zoom(300) runs and the
        // listener gets -300.
        final float newScrollValue = Math.min(mInitialMotionY - mLastMotionY, 0.0F);
        int value = Math.round(newScrollValue / 1.2f);
        holder.zoom(-value);

        if (onPullZoomListener != null) onPullZoomListener.onPullZooming(value);
    }

    public void bindViews(final TopicDetailHeaderHolder holder, ListViewHelper<Object> listViewHelper, final TopBarView topBar, final ImageView back) {
        this.holder = holder;
        this.listViewHelper = listViewHelper;

        // Posted so the top bar's bottom is read after layout. For example, 1080 * 0.45333335 is
        // about 489.6, and subtracting a bottom of 200 leaves about 289.6 px.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                alphaDetectDistance = TDevice.getScreenWidth() * proportionality - topBar.getBottom();
            }
        });

        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int top = holder.getTop();
                // Opacity grows with how far the header has scrolled up, clamped to 0..1, and is
                // forced to 1 once the first row is out of view. For example, a top of -145 over
                // 289.6 gives about 0.5.
                float alpha = firstVisibleItem > 0 ? 1.0f : Math.abs(top) / alphaDetectDistance;
                if (alpha < 0) alpha = 0.0f;
                if (alpha > 1) alpha = 1.0f;
                // Status color events fire only when alpha moves into or out of 1, not on every
                // scroll callback.
                if (alpha < 1) {
                    if (statusColorFlag) {
                        LogUtil.d("A");
                        EventBusUtil.post(new ChangeStatusColorEvent(false, TopicDetailActivity.class.getName()));
                    }
                    statusColorFlag = false;
                } else {
                    if (!statusColorFlag) {
                        LogUtil.d("B");
                        EventBusUtil.post(new ChangeStatusColorEvent(true, TopicDetailActivity.class.getName()));
                    }
                    statusColorFlag = true;
                }

                topBar.setAlpha(alpha);
                // The back icon fades the other way: an alpha of 0.5 gives a drawable alpha of
                // 127.
                back.getDrawable().setAlpha((int) ((1 - alpha) * 255));
            }
        });
    }


    public boolean isZooming() {
        return isZooming;
    }

    public boolean isReadyForPullStart() {
        // A missing adapter or an empty list counts as being at the top. Otherwise the first
        // visible position must be 0 or 1, with a first child whose top is not above the list's
        // top.
        if (listViewHelper.getAdapter() == null || listViewHelper.getAdapter().isEmpty()) {
            return true;
        } else if (!(listViewHelper.getListView().getFirstVisiblePosition() <= 1
                && listViewHelper.getListView().getChildAt(0) != null)) {
            return false;
        } else {
            return listViewHelper.getListView().getChildAt(0).getTop() >= listViewHelper.getListView().getTop();
        }
    }

    public boolean isHideHeader() {
        return false;
    }

    public boolean isPullToZoomEnabled() {
        return true;
    }

    public interface OnPullZoomListener {
        void onPullZooming(int newScrollValue);

        void onPullZoomEnd();
    }

    /**
     * Held in a private field with no setter in this class, so these are the callbacks the pull
     * reaches.
     */
    private OnPullZoomListener onPullZoomListener = new OnPullZoomListener() {
        @Override
        public void onPullZooming(int newScrollValue) {
            if (newScrollValue < minScrollValue) minScrollValue = newScrollValue;
        }

        // Refreshes only when the deepest pull passes the negative of half of screen width *
        // 0.5466666. For example, at 1080 px the threshold is about -295.2, so the 360 px pull
        // above, at -300, triggers a refresh.
        @Override
        public void onPullZoomEnd() {
            // 下拉超过阈值时刷新列表
            if (minScrollValue < -TDevice.getScreenWidth() * 0.5466666F / 2.0F) {
                listViewHelper.refresh();
            }
        }
    };
}
