package com.t20000.lvji.loadview;

import android.view.View;

// The whole-list state views a ListViewHelper switches between: loading, empty, failure.
public interface ILoadView {
    void init(View switchView, View.OnClickListener onClickRefreshListener);

    void showLoading();

    void showEmpty();

    void showFail();

    void tipFail();

    void restore();
}
