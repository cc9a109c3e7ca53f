/*
 * Butter Knife binding for NotifyMessagePagerTabView. The constructor finds the title row,
 * indicator and two red dots by id in source and writes them into the view's fields, and unbind
 * nulls them again.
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

public class NotifyMessagePagerTabView_ViewBinding implements Unbinder {
    private NotifyMessagePagerTabView target;

    @UiThread
    public NotifyMessagePagerTabView_ViewBinding(NotifyMessagePagerTabView target) {
        // The view serves as its own source, since its layout is inflated into it.
        this(target, target);
    }

    @UiThread
    public NotifyMessagePagerTabView_ViewBinding(NotifyMessagePagerTabView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so the binding
        // fails at construction rather than later.
        target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", LinearLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
        target.travelRedDot = Utils.findRequiredViewAsType(source, R.id.travelRedDot, "field 'travelRedDot'", ImageView.class);
        target.orderRedDot = Utils.findRequiredViewAsType(source, R.id.orderRedDot, "field 'orderRedDot'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyMessagePagerTabView target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titles = null;
        target.indicator = null;
        target.travelRedDot = null;
        target.orderRedDot = null;
    }
}
