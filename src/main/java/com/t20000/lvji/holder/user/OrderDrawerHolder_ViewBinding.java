/*
 * Binds OrderDrawerHolder's two badge text views and gives each of four order entries a debouncing
 * click listener that forwards to target.onClick, which tells them apart by view id. The entry
 * views are not fields on the holder, so they are held in viewSource to viewSource3 only so that
 * unbind can remove their listeners. unbind clears the badge fields, detaches all four listeners
 * and may run only once.
 */
package com.t20000.lvji.holder.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class OrderDrawerHolder_ViewBinding implements Unbinder {
    private OrderDrawerHolder target;
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;

    @UiThread
    public OrderDrawerHolder_ViewBinding(final OrderDrawerHolder target, View source) {
        this.target = target;

        View view;
        // The badges take no clicks, so they are only looked up and cast; a missing id throws.
        target.needPayRedDot = Utils.findRequiredViewAsType(source, R.id.needPayRedDot, "field 'needPayRedDot'", TextView.class);
        target.needActiveRedDot = Utils.findRequiredViewAsType(source, R.id.needActiveRedDot, "field 'needActiveRedDot'", TextView.class);
        // Only the click method needs this view, hence "method 'onClick'" in the message used if
        // it is missing.
        view = Utils.findRequiredView(source, R.id.orderNeedPay, "method 'onClick'");
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderNeedAuth, "method 'onClick'");
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderAuthed, "method 'onClick'");
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderRefunded, "method 'onClick'");
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDrawerHolder target = this.target;
        // Nulling target first makes a second unbind call fail fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.needPayRedDot = null;
        target.needActiveRedDot = null;

        // Each entry's listener is cleared through its kept reference, since the holder has no
        // field for these views.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
    }
}
