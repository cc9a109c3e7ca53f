package com.t20000.lvji.widget.pulltorefresh.helper;

import android.view.View;

import com.t20000.lvji.loadview.ILoadMoreView;
import com.t20000.lvji.widget.pulltorefresh.LoadingLayout;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

// Default load-more footer: the list's footer loading layout; tapping it loads more when idle or failed.
public class BaseLoadMoreHelper implements ILoadMoreView {
    protected LoadingLayout footer;
    protected View.OnClickListener onClickLoadMoreListener;

    @Override
    public void init(PullToRefreshListView listView, View.OnClickListener onClickLoadMoreListener) {
        this.footer = listView.getFooterLoadingLayout();
        this.onClickLoadMoreListener = onClickLoadMoreListener;
    }

    private void setState(int state, boolean clickable) {
        footer.setState(state);
        footer.setOnClickListener(clickable ? onClickLoadMoreListener : null);
        footer.setClickable(clickable);
    }

    @Override
    public void showNormal() {
        setState(LoadingLayout.STATE_NORMAL, true);
    }

    @Override
    public void showLoading() {
        setState(LoadingLayout.STATE_LOADING, false);
    }

    @Override
    public void showNomore() {
        setState(LoadingLayout.STATE_NO_MORE, false);
    }

    @Override
    public void showFail() {
        setState(LoadingLayout.STATE_FAIL, true);
    }
}
