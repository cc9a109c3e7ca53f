/*
 * No-op AbsListView scroll listener; subclasses override just onScroll or onScrollStateChanged as
 * needed.
 */
package com.t20000.lvji.adapter;

import android.widget.AbsListView;

public class SimpleScrollAdapter implements AbsListView.OnScrollListener {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int
            firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
