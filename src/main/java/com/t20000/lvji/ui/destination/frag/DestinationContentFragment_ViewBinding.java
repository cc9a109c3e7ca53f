/*
 * Binds the top bar, tab layout, show-more row and view pager from DestinationContentFragment's
 * layout into its fields, and on unbind nulls them all. The constructor looks up each view by id
 * in source; unbind may run only once per binding, and after that the fragment holds no references
 * to views from the old layout.
 */
package com.t20000.lvji.ui.destination.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.XViewPager;
import com.t20000.lvji.widget.xtablayout.XTabLayout;

public class DestinationContentFragment_ViewBinding implements Unbinder {
    private DestinationContentFragment target;

    @UiThread
    public DestinationContentFragment_ViewBinding(DestinationContentFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source or the view has another type, naming
        // the field in the message; a failure stops the remaining fields from being bound.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.llShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
        target.xViewPager = Utils.findRequiredViewAsType(source, R.id.xViewPager, "field 'xViewPager'", XViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DestinationContentFragment target = this.target;
        // A second call throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field lets the old views be collected while the fragment object lives on.
        target.topBar = null;
        target.tabLayout = null;
        target.llShowMore = null;
        target.xViewPager = null;
    }
}
