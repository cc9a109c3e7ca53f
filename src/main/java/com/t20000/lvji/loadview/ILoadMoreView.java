package com.t20000.lvji.loadview;

import android.view.View;

import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

// The load-more footer states a ListViewHelper drives.
public interface ILoadMoreView {
    void init(PullToRefreshListView listView, View.OnClickListener onClickLoadMoreListener);

    void showNormal();

    void showLoading();

    void showNomore();

    void showFail();
}
