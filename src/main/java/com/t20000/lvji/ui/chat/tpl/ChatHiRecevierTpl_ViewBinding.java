/*
 * Connects a ChatHiRecevierTpl to the views of its row. The constructor finds each required view
 * in source, fills the avatar, name and content fields, and routes avatar clicks to onClick and
 * content-layout long presses to longClick. unbind reverses this and may run only once per
 * binding; a second call throws.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ChatHiRecevierTpl_ViewBinding implements Unbinder {
    private ChatHiRecevierTpl target;

    /**
     * These two views are held only so unbind can detach the listeners set on them.
     */
    private View view2131296421;
    private View view2131296655;

    @UiThread
    public ChatHiRecevierTpl_ViewBinding(final ChatHiRecevierTpl target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so a
        // missing view breaks binding at once instead of at first use.
        view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
        view2131296421 = view;
        // The debouncing listener ignores further taps until it re-enables, so a quick double tap
        // opens the profile screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.ViewIds.content, "field 'content'", ImageView.class);
        view = Utils.findRequiredView(source, R.ViewIds.contentLayout, "method 'longClick'");
        view2131296655 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatHiRecevierTpl target = this.target;
        // Nulling target before anything else makes a repeated unbind fail fast instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.content = null;

        // Detaching the listeners drops their references to target, so the holder is no longer
        // reachable through the row's views.
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296655.setOnLongClickListener(null);
        view2131296655 = null;
    }
}
