/*
 * Connects a ChatHiSenderTpl to the views of its row. The constructor finds each required view in
 * source, fills the avatar, name, content, tipRead and tipArrived fields, and wires avatar clicks
 * to onClick and content-layout long presses to longClick. unbind undoes every step and may run
 * only once per binding; a repeated call throws.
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

public class ChatHiSenderTpl_ViewBinding implements Unbinder {
    private ChatHiSenderTpl target;

    /**
     * These views are kept only so unbind can clear the listeners attached to them.
     */
    private View view2131296421;
    private View view2131296655;

    @UiThread
    public ChatHiSenderTpl_ViewBinding(final ChatHiSenderTpl target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView fail with this description, so layout mismatches
        // show up when the row is bound.
        view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
        view2131296421 = view;
        // Taps are debounced: after one click, further taps are ignored until the listener
        // re-enables, so a double tap opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.ViewIds.content, "field 'content'", ImageView.class);
        // The two tip views are plain lookups with no listeners, so unbind only has to null them.
        target.tipRead = Utils.findRequiredViewAsType(source, R.ViewIds.tipRead, "field 'tipRead'", TextView.class);
        target.tipArrived = Utils.findRequiredViewAsType(source, R.ViewIds.tipArrived, "field 'tipArrived'", TextView.class);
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
        ChatHiSenderTpl target = this.target;
        // target is nulled first, so a second unbind fails immediately with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.content = null;
        target.tipRead = null;
        target.tipArrived = null;

        // Removing the listeners drops the anonymous classes that hold target, which would
        // otherwise stay reachable from the views.
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296655.setOnLongClickListener(null);
        view2131296655 = null;
    }
}
