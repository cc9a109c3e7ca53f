package com.t20000.lvji.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

// A ListView under a pull-down refresh header, with a footer loading layout for load more.
public class PullToRefreshListView extends LinearLayout {

    public interface OnRefreshListener {
        void onPullDownToRefresh(PullToRefreshListView view);
    }

    private final ListView listView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int refreshHeight;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private boolean refreshing;
    private float downY;
    private float lastY;
    private OnRefreshListener onRefreshListener;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, true);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        footerLayout = new LoadingLayout(context, false);
        listView.addFooterView(footerLayout, null, false);
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
        footerLayout.show(enabled);
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    // Shows the header refreshing and tells the listener, as a released pull does.
    public void doPullRefreshing() {
        refreshing = true;
        headerLayout.setState(LoadingLayout.STATE_LOADING);
        setHeaderHeight(refreshHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onPullDownToRefresh(this);
        }
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        headerLayout.setState(LoadingLayout.STATE_NONE);
        setHeaderHeight(0);
    }

    private int getHeaderHeight() {
        return headerLayout.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        headerLayout.getLayoutParams().height = Math.max(0, height);
        headerLayout.requestLayout();
    }

    private boolean isReadyForPullDown() {
        if (listView.getAdapter() == null || listView.getCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0
                && (first == null || first.getTop() >= listView.getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && isReadyForPullDown()) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return isReadyForPullDown();
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel, so the header resists the pull.
                setHeaderHeight(getHeaderHeight() + (int) ((ev.getY() - lastY) / 2));
                lastY = ev.getY();
                headerLayout.setState(getHeaderHeight() >= refreshHeight
                        ? LoadingLayout.STATE_RELEASE_TO_REFRESH : LoadingLayout.STATE_NORMAL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (headerLayout.getState() == LoadingLayout.STATE_RELEASE_TO_REFRESH) {
                    doPullRefreshing();
                } else {
                    onPullDownRefreshComplete();
                }
                return true;
        }
        return false;
    }
}
