/*
 * Base dialog that builds its content inside the constructor and sends show and dismiss through
 * subclass animations. init runs onLayoutBefore, installs the view from onLayoutId() through the
 * overridden setContentView, binds ButterKnife against mContentView and then calls onLayoutAfter.
 * Because this happens in the constructor, subclass field initializers run afterwards and
 * overwrite whatever those hooks set.
 */
package com.t20000.lvji.base.dialog;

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
 * 完成md样式的一些有规律的通性 建立模板方法
 * onLayoutBefore
 * bindView
 * onLayoutAfter
 * show
 * animateShow
 * animateHide
 */
public abstract class AbsDialog extends Dialog implements LayoutCallback {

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

    //子类尽量不要覆写这个方法
    protected void init(Context context){
        onLayoutBefore();
        View v = LayoutInflater.from(context).inflate(onLayoutId(), null);
        // Inflating with a null parent drops the root's XML layout params, so full width and
        // wrapped height are given here. This overload also stores mContentView, which the bind on
        // the next line needs.
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, mContentView);
        onLayoutAfter();
    }

    /**
     * 设置布局后再单独填充一份并保存为mContentView
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // This fresh copy replaces the view set just above, so mContentView is the instance
        // actually on screen.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    public View getContentView(){
        return mContentView;
    }

    /**
     * use {@link #animateShow()}
     */
    @Override
    public void show() {
        super.show();
        animateShow();
    }

    /**
     * use {@link #animateHide()}
     */
    @Override
    public void dismiss() {
        // Dialog.cancel also ends here, so back presses and outside touches animate too.
        // animateHide must finish by calling startDismissDialog, or the dialog stays open.
        animateHide();    //只执行动画
    }


    /**
     * 关闭Dialog调用的方法
     */
    public void startDismissDialog(){
        super.dismiss();
    }

    /**
     * 打开Dialog动画
     */
    protected abstract void animateShow();

    /**
     * 关闭Dialog动画
     */
    protected abstract void animateHide();

    @Override
    public void onLayoutAfter() {}

    @Override
    public void onLayoutBefore() {}

    /**
     * 回收
     */
    public abstract void recycle();
}
