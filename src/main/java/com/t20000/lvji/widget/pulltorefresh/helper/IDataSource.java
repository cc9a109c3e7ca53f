package com.t20000.lvji.widget.pulltorefresh.helper;

import java.util.ArrayList;

// A paged source of list rows; refresh and loadMore run off the main thread.
public interface IDataSource<T> {
    ArrayList<T> refresh() throws Exception;

    ArrayList<T> loadMore() throws Exception;

    boolean hasMore();
}
