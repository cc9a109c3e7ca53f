/*
 * Binds SubScenicInfoItemTpl's views from an inflated layout and routes clicks on avatarLayout,
 * root and showDetail to its onClick, then undoes all of it in unbind. The constructor fills the
 * target's fields and keeps the three clickable views so that unbind can remove their listeners.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SubScenicInfoItemTpl_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; null marks the binding as already released.
     */
    private SubScenicInfoItemTpl target;

    /**
     * Kept only so unbind can detach the listeners set on these views.
     */
    private View avatarLayoutClickView;
    private View rootClickView;
    private View showDetailClickView;

    @UiThread
    public SubScenicInfoItemTpl_ViewBinding(final SubScenicInfoItemTpl target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type throws with the quoted
        // description, so the layout must contain all of these ids.
        target.scenicAvatar = Utils.findRequiredViewAsType(source, R.id.scenicAvatar, "field 'scenicAvatar'", ImageView.class);
        target.avatarVoicePlay = Utils.findRequiredViewAsType(source, R.id.avatarVoicePlay, "field 'avatarVoicePlay'", ImageView.class);
        target.avatarVoicePause = Utils.findRequiredViewAsType(source, R.id.avatarVoicePause, "field 'avatarVoicePause'", ImageView.class);
        target.avatarVoiceLoading = Utils.findRequiredViewAsType(source, R.id.avatarVoiceLoading, "field 'avatarVoiceLoading'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        View view;
        // avatarLayout is both a bound field and a click source, so it is found once as a plain
        // View and then cast to FrameLayout.
        view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout' and method 'onClick'");
        target.avatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'avatarLayout'", FrameLayout.class);
        avatarLayoutClickView = view;
        // Debouncing listeners drop rapid repeated taps; all three forward the view to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
        // root and showDetail are looked up only for their clicks; the template has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
        rootClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.showDetail, "method 'onClick'");
        showDetailClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SubScenicInfoItemTpl target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scenicAvatar = null;
        target.avatarVoicePlay = null;
        target.avatarVoicePause = null;
        target.avatarVoiceLoading = null;
        target.title = null;
        target.desc = null;
        target.avatarLayout = null;
        target.indicator = null;

        // Removing the listeners means the views no longer reach the target through the anonymous
        // listeners.
        avatarLayoutClickView.setOnClickListener(null);
        avatarLayoutClickView = null;
        rootClickView.setOnClickListener(null);
        rootClickView = null;
        showDetailClickView.setOnClickListener(null);
        showDetailClickView = null;
    }
}
