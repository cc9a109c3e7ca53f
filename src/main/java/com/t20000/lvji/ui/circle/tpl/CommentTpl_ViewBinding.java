/*
 * Wires a comment row's views to its template. Clicks on the avatar and name both go to
 * showUserDetail, the bottom spacer goes to click, and the row's root layout goes to onClick;
 * content and date are only assigned. Each listener is a debouncing one, which drops rapid repeat
 * clicks. The binding keeps its own reference to every view that has a listener, so unbind can
 * detach them after the template's fields are cleared. A second unbind throws because the stored
 * target is already null.
 */
package com.t20000.lvji.ui.circle.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CommentTpl_ViewBinding implements Unbinder {
    private CommentTpl target;
    private View avatar;
    private View name;
    private View bottomSpace;
    private View rootLayout;

    @UiThread
    public CommentTpl_ViewBinding(final CommentTpl target, View source) {
        this.target = target;

        target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'showUserDetail'"), R.id.avatar, "field 'avatar'", ImageView.class);
        this.avatar = target.avatar;
        this.avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showUserDetail(p0);
            }
        });
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name' and method 'showUserDetail'"), R.id.name, "field 'name'", TextView.class);
        this.name = target.name;
        this.name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showUserDetail(p0);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        // Assigned as a plain View with no cast, since the spacer's field is untyped.
        target.bottomSpace = Utils.findRequiredView(source, R.id.bottomSpace, "field 'bottomSpace' and method 'click'");
        this.bottomSpace = target.bottomSpace;
        this.bottomSpace.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
        // The root layout has no field on the template, so this binding's reference is the only
        // handle used to remove its listener.
        this.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "method 'onClick'");
        this.rootLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentTpl target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.content = null;
        target.date = null;
        target.bottomSpace = null;

        // Listeners are removed through the binding's own references because the template's fields
        // were nulled above. The root layout is released only here.
        this.avatar.setOnClickListener(null);
        this.avatar = null;
        this.name.setOnClickListener(null);
        this.name = null;
        this.bottomSpace.setOnClickListener(null);
        this.bottomSpace = null;
        this.rootLayout.setOnClickListener(null);
        this.rootLayout = null;
    }
}
