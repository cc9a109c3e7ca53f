/*
 * Binds ActivateVipCardActivity's annotated view fields to views found under a root view and wires
 * the two click targets to its onClick. The one-argument constructor uses the activity window's
 * decor view as that root. The two-argument one looks up each field by id and fails if a view is
 * missing or of the wrong type. unbind must follow a binding exactly once: it nulls the activity's
 * fields, detaches both click listeners and throws if it is called again.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ActivateVipCardActivity_ViewBinding implements Unbinder {
    private ActivateVipCardActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the closeError view; view2131296344
     * does the same for activateVipCardLayout.
     */
    private View view2131296604;
    private View view2131296344;

    @UiThread
    public ActivateVipCardActivity_ViewBinding(ActivateVipCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivateVipCardActivity_ViewBinding(final ActivateVipCardActivity target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.ViewIds.userName, "field 'userName'", TextView.class);
        target.input = Utils.findRequiredViewAsType(source, R.ViewIds.input, "field 'input'", EditText.class);
        // Found as a plain view first because it also gets a click listener, then cast for the
        // field.
        view = Utils.findRequiredView(source, R.ViewIds.closeError, "field 'closeError' and method 'onClick'");
        target.closeError = Utils.castView(view, R.ViewIds.closeError, "field 'closeError'", ImageView.class);
        view2131296604 = view;
        // The debouncing listener drops rapid repeat clicks, then passes the clicked view on to
        // the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activateVipCard = Utils.findRequiredViewAsType(source, R.ViewIds.activateVipCard, "field 'activateVipCard'", TextView.class);
        target.activateProgressBar = Utils.findRequiredViewAsType(source, R.ViewIds.activateProgressBar, "field 'activateProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.ViewIds.activateVipCardLayout, "field 'activateVipCardLayout' and method 'onClick'");
        target.activateVipCardLayout = Utils.castView(view, R.ViewIds.activateVipCardLayout, "field 'activateVipCardLayout'", RelativeLayout.class);
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.ViewIds.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.errorTip = Utils.findRequiredViewAsType(source, R.ViewIds.errorTip, "field 'errorTip'", LinearLayout.class);
        target.errorTipText = Utils.findRequiredViewAsType(source, R.ViewIds.errorTipText, "field 'errorTipText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivateVipCardActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.userName = null;
        target.input = null;
        target.closeError = null;
        target.activateVipCard = null;
        target.activateProgressBar = null;
        target.activateVipCardLayout = null;
        target.contentLayout = null;
        target.errorTip = null;
        target.errorTipText = null;

        // Listeners are removed so the views no longer reach the activity through them.
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
    }
}
