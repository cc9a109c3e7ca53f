/*
 * Connects YueXiuAreaMapRouteListHolder's annotated fields to views under a given root and routes
 * clicks on the backdrop, the card and the close button to its onClick; unbind reverses this. Each
 * clickable view gets its own listener that forwards the clicked view, so onClick tells them apart
 * by id. The list is looked up but given no click listener.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class YueXiuAreaMapRouteListHolder_ViewBinding implements Unbinder {
    private YueXiuAreaMapRouteListHolder target;

    /**
     * Clickable views are kept apart from the holder's fields so unbind can still clear their
     * listeners after nulling those fields.
     */
    private View viewDim;

    private View viewContentLayout;

    private View viewClose;

    @UiThread
    public YueXiuAreaMapRouteListHolder_ViewBinding(final YueXiuAreaMapRouteListHolder target, View source) {
        this.target = target;

        View view;
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
        target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
        viewDim = view;
        // The debouncing listener ignores a click that follows another too closely before
        // forwarding to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onClick'");
        target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", CardView.class);
        viewContentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YueXiuAreaMapRouteListHolder target = this.target;
        // Target is cleared on the first call, so a second unbind throws instead of touching views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.dim = null;
        target.contentLayout = null;
        target.close = null;

        viewDim.setOnClickListener(null);
        viewDim = null;
        viewContentLayout.setOnClickListener(null);
        viewContentLayout = null;
        // Removing each listener stops a stray click from reaching a holder whose fields are
        // already null.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
