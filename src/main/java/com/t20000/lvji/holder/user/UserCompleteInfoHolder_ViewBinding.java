/*
 * Binds UserCompleteInfoHolder's completeInfo text view, which is also its click target, and
 * attaches a debounced listener that forwards to target.onClick. unbind nulls the field, removes
 * the listener through the kept viewSource and throws IllegalStateException on a second call.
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

public class UserCompleteInfoHolder_ViewBinding implements Unbinder {
    private UserCompleteInfoHolder target;
    private View viewSource;

    @UiThread
    public UserCompleteInfoHolder_ViewBinding(final UserCompleteInfoHolder target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method, so the view is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.completeInfo, "field 'completeInfo' and method 'onClick'");
        target.completeInfo = Utils.castView(view, R.id.completeInfo, "field 'completeInfo'", TextView.class);
        viewSource = view;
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
        UserCompleteInfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.completeInfo = null;

        // The listener is removed through the kept reference because the holder's field has
        // already been nulled above.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
