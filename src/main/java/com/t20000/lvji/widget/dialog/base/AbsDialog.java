/*
 * Base dialog that inflates its layout, binds ButterKnife views and wraps show and dismiss with
 * subclass animations. Every constructor runs init, which calls onLayoutBefore, inflates
 * onLayoutId, sets it as content, binds views against mContentView and then calls onLayoutAfter.
 * Dismissal is split in two: dismiss only starts animateHide, and the window closes when the
 * subclass calls startDismissDialog.
 */
package com.t20000.lvji.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.t20000.lvji.base.LayoutCallback;

/**
 * 自带ButterKnife，Butterknife方法不可混淆<br/>
 */
public abstract class AbsDialog extends Dialog implements LayoutCallback {

    /**
     * The root view last passed to any setContentView overload; ButterKnife binds against it and
     * getContentView returns it.
     */
    protected View mContentView;

    public AbsDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AbsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected AbsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Runs from the base constructor, so overrides of onLayoutId and the two hooks execute before
     * the subclass's own field initializers and constructor body.
     */
    protected void init(Context context) {
        onLayoutBefore();

        // Width fills the window and height wraps the content; this overload also records
        // mContentView, which the bind on the next line needs.
        setContentView(LayoutInflater.from(context).inflate(onLayoutId(), null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, mContentView);

        onLayoutAfter();
    }

    @Override
    public void onLayoutBefore() {
    }

    @Override
    public void onLayoutAfter() {
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void show() {
        super.show();
        animateShow();
    }

    @Override
    public void dismiss() {
        // The window stays open here; it closes only when the subclass calls startDismissDialog.
        animateHide();
    }

    protected abstract void animateShow();

    protected abstract void animateHide();

    public abstract void recycle();

    /**
     * Calls the platform dismiss directly, bypassing the animated override above.
     */
    protected void startDismissDialog() {
        super.dismiss();
    }
}
