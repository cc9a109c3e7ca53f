package com.t20000.lvji.base;

import android.content.Context;

import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

/**
 * Paged data source: refresh loads page 1, loadMore the page after the last loaded one. load()
 * runs off the main thread and sets page (on success) and hasMore.
 */
public abstract class BaseListDataSource<T> implements IDataSource<T> {
    protected int page = 0;
    protected boolean hasMore = true;

    public BaseListDataSource(Context context) {
    }

    @Override
    public ArrayList<T> refresh() throws Exception {
        return load(1);
    }

    @Override
    public ArrayList<T> loadMore() throws Exception {
        return load(page + 1);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    public int getPage() {
        return page;
    }

    protected abstract ArrayList<T> load(int page) throws Exception;
}
