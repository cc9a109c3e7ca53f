/*
 * Butter Knife binding for MyOrderPagerTabView. The constructor looks up the title row and
 * indicator by id in source and stores them in the view's fields, and unbind nulls them.
 */
package com.t20000.lvji.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MyOrderPagerTabView_ViewBinding implements Unbinder {
    private MyOrderPagerTabView target;

    @UiThread
    public MyOrderPagerTabView_ViewBinding(MyOrderPagerTabView target) {
        // The source is the view itself, which holds its inflated layout.
        this(target, target);
    }

    @UiThread
    public MyOrderPagerTabView_ViewBinding(MyOrderPagerTabView target, View source) {
        this.target = target;

        target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", LinearLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderPagerTabView target = this.target;
        // Calling unbind twice throws; the target reference is cleared before the fields, so the
        // binding no longer holds the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titles = null;
        target.indicator = null;
    }
}
