package com.t20000.lvji.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.Result;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * A list row template: BaseListAdapter creates one per recycled row view, then hands it the row's
 * bean and position and calls render().
 */
public abstract class BaseTpl<T> implements LayoutCallback, ApiCallback, View.OnAttachStateChangeListener {
    protected BaseActivity _activity;
    protected AppContext ac;
    protected BaseListAdapter<T> listViewAdapter;
    protected ArrayList<T> listViewData;
    protected AbsListView listView;
    protected Intent _intent;
    protected View root;
    protected T bean;
    protected int position;

    /**
     * Builds the row view; called once by the adapter right after the template is created.
     */
    public void init(BaseActivity activity, BaseListAdapter<T> adapter, AbsListView listView) {
        this._activity = activity;
        this.ac = AppContext.getInstance();
        this.listViewAdapter = adapter;
        this.listViewData = adapter.getListViewData();
        this.listView = listView;
        this._intent = activity.getIntent();
        onLayoutBefore();
        root = LayoutInflater.from(activity).inflate(onLayoutId(), listView, false);
        root.setTag(this);
        ButterKnife.bind(this, root);
        root.addOnAttachStateChangeListener(this);
        onLayoutAfter();
    }

    /**
     * Shows the given row.
     */
    public void setBean(T bean, int position) {
        this.bean = bean;
        this.position = position;
        this.listViewData = listViewAdapter.getListViewData();
        render();
    }

    public View getRoot() {
        return root;
    }

    public abstract void render();

    /**
     * The row was tapped.
     */
    protected void onItemClick() {
    }

    public String intentStr(String key) {
        return _activity.getIntent().getStringExtra(key);
    }

    @Override
    public void onLayoutBefore() {
    }

    @Override
    public void onLayoutAfter() {
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onApiStart(String tag) {
    }

    @Override
    public void onApiLoading(long count, long current, String tag) {
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
    }

    @Override
    public void onApiFailure(Throwable t, int errorCode, String msg, String tag) {
        AppContext.showToast(R.string.tip_api_failure_error);
        onApiError(tag);
    }

    @Override
    public void onParseError(String tag) {
        AppContext.showToast(R.string.tip_data_parse_error);
        onApiError(tag);
    }

    protected void onApiError(String tag) {
    }
}
