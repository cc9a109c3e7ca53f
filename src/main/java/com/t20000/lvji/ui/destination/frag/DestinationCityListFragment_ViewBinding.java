/*
 * Connects the title TextView of DestinationCityListFragment's layout to its tvTitle field, and on
 * unbind drops both that field and the reference to the fragment.
 */
package com.t20000.lvji.ui.destination.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class DestinationCityListFragment_ViewBinding implements Unbinder {
    private DestinationCityListFragment target;

    @UiThread
    public DestinationCityListFragment_ViewBinding(DestinationCityListFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if tv_title is missing from source or is not
        // a TextView; the message names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DestinationCityListFragment target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
