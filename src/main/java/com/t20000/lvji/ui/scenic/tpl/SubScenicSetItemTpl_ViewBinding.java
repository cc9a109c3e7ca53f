/*
 * Binds the subScenicSetLL field of SubScenicSetItemTpl from the inflated view and clears it in
 * unbind; the lookup throws if the layout lacks that LinearLayout.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SubScenicSetItemTpl_ViewBinding implements Unbinder {
    private SubScenicSetItemTpl target;

    @UiThread
    public SubScenicSetItemTpl_ViewBinding(SubScenicSetItemTpl target, View source) {
        this.target = target;

        target.subScenicSetLL = Utils.findRequiredViewAsType(source, R.id.subScenicSetLL, "field 'subScenicSetLL'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubScenicSetItemTpl target = this.target;
        // Unbinding twice throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subScenicSetLL = null;
    }
}
