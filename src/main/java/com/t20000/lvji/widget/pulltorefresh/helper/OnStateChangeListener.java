package com.t20000.lvji.widget.pulltorefresh.helper;

// Told by a ListViewHelper when a refresh or a load more starts and ends (result null on failure).
public interface OnStateChangeListener<DATA> {
    void onStartRefresh(IDataAdapter<DATA> adapter);

    void onEndRefresh(IDataAdapter<DATA> adapter, DATA result);

    void onStartLoadMore(IDataAdapter<DATA> adapter);

    void onEndLoadMore(IDataAdapter<DATA> adapter, DATA result);
}
