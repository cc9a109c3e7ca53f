/*
 * Binds the title TextView of SubScenicTitleTpl from the inflated view and clears it again in
 * unbind.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SubScenicTitleTpl_ViewBinding implements Unbinder {
    private SubScenicTitleTpl target;

    @UiThread
    public SubScenicTitleTpl_ViewBinding(SubScenicTitleTpl target, View source) {
        this.target = target;

        // Required lookup: the layout must contain a TextView with this id or binding throws.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubScenicTitleTpl target = this.target;
        // A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
