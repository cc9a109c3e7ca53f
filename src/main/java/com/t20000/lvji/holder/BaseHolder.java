package com.t20000.lvji.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleLifecycleAdapter;
import com.t20000.lvji.base.ApiCallback;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.LayoutCallback;
import com.t20000.lvji.bean.Result;

import butterknife.ButterKnife;

/**
 * A reusable piece of screen built from a layout. Given a parent, it adds itself to it (at
 * onGetAddViewIndex with onGetLayoutParams). It follows its window attach/focus and its
 * activity's create, resume, destroy and state saving.
 */
public abstract class BaseHolder implements LayoutCallback, ApiCallback, View.OnAttachStateChangeListener,
        ViewTreeObserver.OnWindowFocusChangeListener {
    protected BaseActivity _activity;
    protected AppContext ac;
    protected Intent _intent;
    protected final View root;

    private final BaseActivity.ActivityStateCallback stateCallback = new BaseActivity.ActivityStateCallback() {
        @Override
        public void onSaveInstanceState(Bundle outState) {
            onActivitySaveInstanceState(outState);
        }

        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
            onActivityRestoreInstanceState(savedInstanceState);
        }
    };

    public BaseHolder(Context context) {
        this(context, null);
    }

    public BaseHolder(Context context, ViewGroup parent) {
        _activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        ac = AppContext.getInstance();
        _intent = _activity != null ? _activity.getIntent() : null;
        onLayoutBefore();
        root = LayoutInflater.from(context).inflate(onLayoutId(), parent, false);
        ButterKnife.bind(this, root);
        root.addOnAttachStateChangeListener(this);
        root.getViewTreeObserver().addOnWindowFocusChangeListener(this);
        ViewGroup.LayoutParams params = onGetLayoutParams();
        if (params != null) {
            root.setLayoutParams(params);
        }
        onLayoutAfter();
        if (parent != null) {
            parent.addView(root, onGetAddViewIndex(parent));
        }
        if (_activity != null) {
            _activity.addActivityStateCallback(stateCallback);
            // Registered until the activity is destroyed; a holder made later gets
            // the events the activity has already passed at once.
            new SimpleLifecycleAdapter(_activity.getLifecycle()) {
                @Override
                public void onActivityCreate() {
                    BaseHolder.this.onActivityCreate();
                }

                @Override
                public void onActivityResume() {
                    BaseHolder.this.onActivityResume();
                }

                @Override
                public void onActivityDestroy() {
                    super.onActivityDestroy();
                    BaseHolder.this.onActivityDestroy();
                }
            };
        }
    }

    public View getRoot() {
        return root;
    }

    /**
     * Takes the root out of its parent.
     */
    public void removeSelf() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) root.findViewById(id);
    }

    /**
     * Layout params for the root; null keeps the ones from the layout.
     */
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return null;
    }

    /**
     * Where the root goes in the parent; -1 appends it.
     */
    protected int onGetAddViewIndex(ViewGroup parent) {
        return -1;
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
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    protected void onActivityCreate() {
    }

    protected void onActivityResume() {
    }

    protected void onActivityDestroy() {
    }

    protected void onActivitySaveInstanceState(Bundle outState) {
    }

    protected void onActivityRestoreInstanceState(Bundle savedInstanceState) {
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
