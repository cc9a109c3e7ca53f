package com.t20000.lvji.widget.pulltorefresh.helper;

import android.widget.ListAdapter;

// A list adapter that a ListViewHelper feeds: a refresh replaces its data, a load more appends.
public interface IDataAdapter<DATA> extends ListAdapter {
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    void notifyDataSetChanged();
}
