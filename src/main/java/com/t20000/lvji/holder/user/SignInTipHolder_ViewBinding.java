/*
 * Binds SignInTipHolder's tip text view and routes debounced clicks on the root layout to
 * target.onClick; unbind nulls the field, detaches the listener and throws if called a second
 * time.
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

public class SignInTipHolder_ViewBinding implements Unbinder {
    private SignInTipHolder target;
    private View viewSource;

    @UiThread
    public SignInTipHolder_ViewBinding(final SignInTipHolder target, View source) {
        this.target = target;

        target.signInInfoTip = Utils.findRequiredViewAsType(source, R.id.signInInfoTip, "field 'signInInfoTip'", TextView.class);
        View view;
        // rootLayout is not a holder field, so viewSource keeps it only so unbind can remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onClick'");
        viewSource = view;
        // Butter Knife's debouncing listener drops rapid repeat taps before forwarding to the
        // holder.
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
        SignInTipHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signInInfoTip = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
