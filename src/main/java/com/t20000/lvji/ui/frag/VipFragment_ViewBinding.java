/*
 * Connects VipFragment's view fields to views found by id in the given source view, and throws if
 * a required view is missing or has the wrong type. The join, activation and agreement views also
 * get click listeners that forward to VipFragment.onClick, and their references are kept so that
 * unbind can detach them. unbind reverses the binding once: it nulls the fragment's fields,
 * removes the three listeners, and throws if called again.
 */
package com.t20000.lvji.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class VipFragment_ViewBinding implements Unbinder {
    private VipFragment target;

    /**
     * Each of these three fields holds one clickable view, in the order joinVip, vipCardActivate
     * and vipService, so that unbind can remove its listener.
     */
    private View view2131296964;
    private View view2131297924;
    private View view2131297938;

    @UiThread
    public VipFragment_ViewBinding(final VipFragment target, View source) {
        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.ViewIds.titleLayout, "field 'titleLayout'", FrameLayout.class);
        target.userInfoLayout = Utils.findRequiredViewAsType(source, R.ViewIds.userInfoLayout, "field 'userInfoLayout'", FrameLayout.class);
        target.vipComboLayout = Utils.findRequiredViewAsType(source, R.ViewIds.vipComboLayout, "field 'vipComboLayout'", FrameLayout.class);
        target.needPayPrice = Utils.findRequiredViewAsType(source, R.ViewIds.needPayPrice, "field 'needPayPrice'", TextView.class);
        // Clickable views are found and cast in two steps, so the same View reference can take the
        // listener and be stored for unbind.
        view = Utils.findRequiredView(source, R.ViewIds.joinVip, "field 'joinVip' and method 'onClick'");
        target.joinVip = Utils.castView(view, R.ViewIds.joinVip, "field 'joinVip'", TextView.class);
        view2131296964 = view;
        // The debouncing listener ignores rapid repeated clicks, then passes the view to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.vipCardActivate, "field 'vipCardActivate' and method 'onClick'");
        target.vipCardActivate = Utils.castView(view, R.ViewIds.vipCardActivate, "field 'vipCardActivate'", LinearLayout.class);
        view2131297924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vipServeExplain = Utils.findRequiredViewAsType(source, R.ViewIds.vipServeExplain, "field 'vipServeExplain'", TextView.class);
        view = Utils.findRequiredView(source, R.ViewIds.vipService, "field 'vipService' and method 'onClick'");
        target.vipService = Utils.castView(view, R.ViewIds.vipService, "field 'vipService'", TextView.class);
        view2131297938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(source, R.ViewIds.rootLayout, "field 'rootLayout'", LinearLayout.class);
        target.tipLayout = Utils.findRequiredViewAsType(source, R.ViewIds.tipLayout, "field 'tipLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipFragment target = this.target;
        // target is nulled right after this check, so a second unbind throws here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.userInfoLayout = null;
        target.vipComboLayout = null;
        target.needPayPrice = null;
        target.joinVip = null;
        target.vipCardActivate = null;
        target.vipServeExplain = null;
        target.vipService = null;
        target.rootLayout = null;
        target.tipLayout = null;

        // Removing the listeners drops their references to the fragment, so these views stop
        // routing clicks to it.
        view2131296964.setOnClickListener(null);
        view2131296964 = null;
        view2131297924.setOnClickListener(null);
        view2131297924 = null;
        view2131297938.setOnClickListener(null);
        view2131297938 = null;
    }
}
