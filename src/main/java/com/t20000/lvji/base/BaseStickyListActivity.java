package com.t20000.lvji.base;

/**
 * A list screen whose section rows (view type 0) stay pinned at the top while their section scrolls.
 */
public abstract class BaseStickyListActivity<T> extends BaseListActivity<T> {

    @Override
    protected void onViewBound() {
        super.onViewBound();
        new StickyHeader<>(pulltoRefreshListView, listViewHelper, listViewAdapter);
    }
}
