/*
 * Binds GroupMemberListActivity's four views by id from a root view and wires its select-all and
 * confirm buttons to the activity's onClick. Each required lookup fails fast, with a message
 * naming the field, if the id is missing or the view has the wrong type; unbind releases
 * everything and may run only once.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class GroupMemberListActivity_ViewBinding implements Unbinder {

    @UiThread
    public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberListActivity_ViewBinding(final GroupMemberListActivity target, View source) {
        this.target = target;


        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);

        target.editBar = Utils.findRequiredViewAsType(source, R.id.editBar, "field 'editBar'", RelativeLayout.class);

        atAllMemberView = Utils.findRequiredView(source, R.id.atAllMember, "field 'atAllMember' and method 'onClick'");
        target.atAllMember = Utils.castView(atAllMemberView, R.id.atAllMember, "field 'atAllMember'", TextView.class);
        // Clicks pass through a debouncing listener, which drops rapid repeat taps; both buttons
        // then reach the same onClick, which tells them apart by view id.
        this.atAllMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        confirmView = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = Utils.castView(confirmView, R.id.confirm, "field 'confirm'", TextView.class);
        this.confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.editBar = null;
        target.atAllMember = null;
        target.confirm = null;

        // The raw button views are kept in fields so their click listeners can be detached here.
        this.atAllMemberView.setOnClickListener(null);
        this.atAllMemberView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }

    private GroupMemberListActivity target;

    private View atAllMemberView;
    private View confirmView;
}
