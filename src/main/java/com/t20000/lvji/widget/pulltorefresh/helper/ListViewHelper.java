package com.t20000.lvji.widget.pulltorefresh.helper;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.t20000.lvji.loadview.ILoadMoreView;
import com.t20000.lvji.loadview.ILoadView;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Drives a paged list: loads pages from an IDataSource off the main thread, feeds the IDataAdapter and
// switches the loading / empty / failure views and the load-more footer.
public class ListViewHelper<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "list-load");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PullToRefreshListView pullView;
    private final ListView listView;
    private final ILoadView loadView;
    private final ILoadMoreView loadMoreView;
    private final List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();
    private IDataSource<T> dataSource;
    private IDataAdapter<ArrayList<T>> adapter;
    private OnStateChangeListener<ArrayList<T>> onStateChangeListener;
    private boolean reverse;
    private boolean loading;
    private boolean destroyed;
    private int taskId;

    public ListViewHelper(PullToRefreshListView pullView, ILoadViewFactory factory) {
        this.pullView = pullView;
        this.listView = pullView.getRefreshableView();
        if (factory == null) {
            loadView = new BaseLoadViewHelper();
            loadMoreView = new BaseLoadMoreHelper();
        } else {
            loadView = factory.madeLoadView();
            loadMoreView = factory.madeLoadMoreView();
        }
        loadView.init(pullView, v -> refresh());
        loadMoreView.init(pullView, v -> loadMore());
        pullView.setOnRefreshListener(view -> refresh());
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                for (AbsListView.OnScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScrollStateChanged(view, scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE && isAtLoadMoreEnd(view)) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                for (AbsListView.OnScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScroll(view, first, visibleCount, totalCount);
                }
            }
        });
    }

    private boolean isAtLoadMoreEnd(AbsListView view) {
        if (reverse) {
            return view.getFirstVisiblePosition() == 0;
        }
        return view.getLastVisiblePosition() >= view.getCount() - 1;
    }

    public void setDataSource(IDataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    public IDataSource<T> getDataSource() {
        return dataSource;
    }

    public void setAdapter(IDataAdapter<ArrayList<T>> adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        // Rows added outside a load (a sent chat message, say) bring the list back from the empty view.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (!loading && !adapter.isEmpty()) {
                    loadView.restore();
                }
            }
        });
    }

    public IDataAdapter<ArrayList<T>> getAdapter() {
        return adapter;
    }

    public void setOnStateChangeListener(OnStateChangeListener<ArrayList<T>> onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.add(listener);
        // As AbsListView.setOnScrollListener does, the new listener hears the current position at once.
        listener.onScroll(listView, listView.getFirstVisiblePosition(), listView.getChildCount(), listView.getCount());
    }

    public ListView getListView() {
        return listView;
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return pullView;
    }

    public ILoadView getLoadView() {
        return loadView;
    }

    public ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public boolean isLoading() {
        return loading;
    }

    // Shows the pull header refreshing (when pulling is on) and refreshes.
    public void doPullRefreshing() {
        if (pullView.isPullRefreshEnabled()) {
            pullView.doPullRefreshing();
        } else {
            refresh();
        }
    }

    // A refresh supersedes any load in progress: its result is dropped.
    public void refresh() {
        if (dataSource == null || adapter == null || destroyed) {
            return;
        }
        loading = true;
        final int id = ++taskId;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStartRefresh(adapter);
        }
        if (adapter.isEmpty()) {
            loadView.showLoading();
        }
        load(id, true);
    }

    public void loadMore() {
        if (loading || dataSource == null || adapter == null || destroyed || !dataSource.hasMore()) {
            return;
        }
        loading = true;
        final int id = ++taskId;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStartLoadMore(adapter);
        }
        loadMoreView.showLoading();
        load(id, false);
    }

    public void destroy() {
        destroyed = true;
        taskId++;
    }

    private void load(final int id, final boolean isRefresh) {
        final IDataSource<T> source = dataSource;
        EXECUTOR.execute(() -> {
            ArrayList<T> result = null;
            Exception error = null;
            try {
                result = isRefresh ? source.refresh() : source.loadMore();
            } catch (Exception e) {
                error = e;
            }
            final ArrayList<T> data = result;
            final Exception failure = error;
            handler.post(() -> {
                if (id == taskId && !destroyed) {
                    onLoaded(isRefresh, data, failure);
                }
            });
        });
    }

    private void onLoaded(boolean isRefresh, ArrayList<T> data, Exception error) {
        loading = false;
        if (isRefresh) {
            pullView.onPullDownRefreshComplete();
        }
        if (error == null) {
            if (isRefresh || !reverse) {
                adapter.notifyDataChanged(data, isRefresh);
            } else {
                // Older rows go on top; the rows on screen keep their place.
                adapter.getData().addAll(0, data);
                adapter.notifyDataSetChanged();
                listView.setSelection(data.size());
            }
            if (dataSource.hasMore()) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore();
            }
        } else if (!isRefresh) {
            loadMoreView.showFail();
        }
        if (onStateChangeListener != null) {
            if (isRefresh) {
                onStateChangeListener.onEndRefresh(adapter, error == null ? data : null);
            } else {
                onStateChangeListener.onEndLoadMore(adapter, error == null ? data : null);
            }
        }
        // Decided after the listener, which may have added rows of its own (an empty-state row, say).
        if (!adapter.isEmpty()) {
            loadView.restore();
            // Rows that came while the list was swapped out for the loading view get no layout of their own.
            listView.requestLayout();
        } else if (error == null) {
            loadView.showEmpty();
        } else {
            loadView.showFail();
        }
        if (error != null && isRefresh && !adapter.isEmpty()) {
            loadView.tipFail();
        }
    }

    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
