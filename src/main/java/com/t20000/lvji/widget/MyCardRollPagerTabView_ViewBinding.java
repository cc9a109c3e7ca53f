/*
 * Butter Knife binding for MyCardRollPagerTabView. The constructor finds each of six views by id
 * in source and stores it in the matching package-private field, and unbind sets those fields back
 * to null.
 */
package com.t20000.lvji.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MyCardRollPagerTabView_ViewBinding implements Unbinder {
    private MyCardRollPagerTabView target;

    @UiThread
    public MyCardRollPagerTabView_ViewBinding(MyCardRollPagerTabView target) {
        // The view is both target and source because its layout is inflated into itself.
        this(target, target);
    }

    @UiThread
    public MyCardRollPagerTabView_ViewBinding(MyCardRollPagerTabView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so a layout change that drops one of these views fails here.
        target.couponTitle = Utils.findRequiredViewAsType(source, R.id.couponTitle, "field 'couponTitle'", TextView.class);
        target.couponRedDot = Utils.findRequiredViewAsType(source, R.id.couponRedDot, "field 'couponRedDot'", ImageView.class);
        target.activeCardTitle = Utils.findRequiredViewAsType(source, R.id.activeCardTitle, "field 'activeCardTitle'", TextView.class);
        target.activeCardRedDot = Utils.findRequiredViewAsType(source, R.id.activeCardRedDot, "field 'activeCardRedDot'", ImageView.class);
        target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", LinearLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCardRollPagerTabView target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponTitle = null;
        target.couponRedDot = null;
        target.activeCardTitle = null;
        target.activeCardRedDot = null;
        target.titles = null;
        target.indicator = null;
    }
}
