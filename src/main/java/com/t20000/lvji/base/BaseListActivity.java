package com.t20000.lvji.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.OnStateChangeListener;

import java.util.ArrayList;

/**
 * A screen around a pull-to-refresh list (view id pullToRefreshListView): rows drawn by the
 * templates from onListViewTypeClassesReady(), pages from onListViewDataSourceReady(). The list is
 * built before onLayoutAfter(); onListViewReady() then starts the first refresh.
 */
public abstract class BaseListActivity<T> extends BaseActivity
        implements OnStateChangeListener<ArrayList<T>>, AdapterView.OnItemClickListener {
    protected PullToRefreshListView pulltoRefreshListView;
    protected ListView listView;
    protected ListViewHelper<T> listViewHelper;
    protected BaseListAdapter<T> listViewAdapter;
    protected ArrayList<T> listViewData = new ArrayList<>();
    protected ArrayList<T> originData = listViewData;
    protected BaseListDataSource<T> listViewDataSource;

    @Override
    public int onLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onListViewReady();
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        pulltoRefreshListView = findView(R.id.pullToRefreshListView);
        listView = pulltoRefreshListView.getRefreshableView();
        listViewAdapter = new BaseListAdapter<>(listView, this, listViewData, onListViewTypeClassesReady(), this);
        listViewHelper = new ListViewHelper<>(pulltoRefreshListView, onLoadViewFactoryReady());
        listViewHelper.setAdapter(listViewAdapter);
        IDataSource<T> dataSource = onListViewDataSourceReady();
        if (dataSource instanceof BaseListDataSource) {
            listViewDataSource = (BaseListDataSource<T>) dataSource;
        }
        listViewHelper.setDataSource(dataSource);
        listViewHelper.setOnStateChangeListener(new OnStateChangeListener<ArrayList<T>>() {
            @Override
            public void onStartRefresh(IDataAdapter<ArrayList<T>> adapter) {
                BaseListActivity.this.onStartRefresh(adapter);
            }

            @Override
            public void onEndRefresh(IDataAdapter<ArrayList<T>> adapter, ArrayList<T> result) {
                listViewData = listViewAdapter.getListViewData();
                state().onEndRefresh(adapter, result);
            }

            @Override
            public void onStartLoadMore(IDataAdapter<ArrayList<T>> adapter) {
                BaseListActivity.this.onStartLoadMore(adapter);
            }

            @Override
            public void onEndLoadMore(IDataAdapter<ArrayList<T>> adapter, ArrayList<T> result) {
                listViewData = listViewAdapter.getListViewData();
                state().onEndLoadMore(adapter, result);
            }
        });
    }

    /** This screen as its state listener: raw-typed subclasses override the listener's erased methods, so calls go through it. */
    private OnStateChangeListener<ArrayList<T>> state() {
        return this;
    }

    public abstract IDataSource<T> onListViewDataSourceReady();

    public abstract ArrayList<Class> onListViewTypeClassesReady();

    /**
     * Loading, empty and failure views; null gives the default ones.
     */
    public ILoadViewFactory onLoadViewFactoryReady() {
        return null;
    }

    /**
     * The list is set up and the layout done; loads the first page.
     */
    public void onListViewReady() {
        listViewHelper.refresh();
    }

    @Override
    public void onStartRefresh(IDataAdapter<ArrayList<T>> adapter) {
    }

    @Override
    public void onEndRefresh(IDataAdapter<ArrayList<T>> adapter, ArrayList<T> result) {
    }

    @Override
    public void onStartLoadMore(IDataAdapter<ArrayList<T>> adapter) {
    }

    @Override
    public void onEndLoadMore(IDataAdapter<ArrayList<T>> adapter, ArrayList<T> result) {
    }

    /**
     * A tap on a row goes to its template's onItemClick().
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseListAdapter.dispatchItemClick(view);
    }

    @Override
    protected void onDestroy() {
        listViewHelper.destroy();
        super.onDestroy();
    }
}
