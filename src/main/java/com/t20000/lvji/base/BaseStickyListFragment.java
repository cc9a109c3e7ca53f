package com.t20000.lvji.base;

/**
 * A list fragment whose section rows (view type 0) stay pinned at the top while their section scrolls.
 */
public abstract class BaseStickyListFragment<T> extends BaseListFragment<T> {

    @Override
    protected void onViewBound() {
        super.onViewBound();
        new StickyHeader<>(pulltoRefreshListView, listViewHelper, listViewAdapter);
    }
}
