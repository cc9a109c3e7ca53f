/*
 * Looks up the required top bar by id under the given root, or under the window's decor view, and
 * assigns it to the activity; unbind clears the field again.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class GroupPushStateActivity_ViewBinding implements Unbinder {

    @UiThread
    public GroupPushStateActivity_ViewBinding(GroupPushStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupPushStateActivity_ViewBinding(GroupPushStateActivity target, View source) {
        this.target = target;


        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupPushStateActivity target = this.target;
        // target is nulled on the first unbind, so a repeat call fails here rather than clearing
        // the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
    }

    private GroupPushStateActivity target;

}
