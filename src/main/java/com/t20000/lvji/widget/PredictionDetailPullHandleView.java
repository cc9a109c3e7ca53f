package com.t20000.lvji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.holder.PredictionDetailCoverHeaderHolder;
import com.t20000.lvji.ui.prediction.PredictionDetailActivity;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

// The prediction detail: pulling down zooms the cover and, far enough, refreshes; as the cover
// scrolls away the top bar fades in and the back / title / more buttons over the cover fade out.
public class PredictionDetailPullHandleView extends PullRefreshHandleView {
    private PredictionDetailCoverHeaderHolder holder;

    public PredictionDetailPullHandleView(Context context) {
        this(context, null);
    }

    public PredictionDetailPullHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindViews(final PredictionDetailCoverHeaderHolder holder, ListViewHelper listViewHelper, final View topBar,
                          final View backImage, final View backText, final View title, final View more) {
        this.holder = holder;
        this.listViewHelper = listViewHelper;
        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                float distance = holder.getHeight() - topBar.getBottom();
                float alpha = firstVisibleItem > 0 ? 1 : clamp(Math.abs(holder.getTop()) / distance);
                topBar.setAlpha(alpha);
                backImage.setAlpha(1 - alpha);
                backText.setAlpha(1 - alpha);
                title.setAlpha(1 - alpha);
                more.setAlpha(1 - alpha);
                updateStatusColor(alpha >= 1, PredictionDetailActivity.class);
            }
        });
    }

    @Override
    protected void onPull(int distance) {
        holder.cancelResetHeaderContainer();
        holder.zoom(distance);
    }

    @Override
    protected void onRelease() {
        holder.resetHeaderContainer();
    }

    @Override
    protected int refreshDistance() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.5466666f / 2);
    }
}
