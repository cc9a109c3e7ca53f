/*
 * Connects WaitEnterGroupChatHolder's annotated fields and click handler to views under a given
 * layout root, and undoes that in unbind. The constructor looks up each required view by id with
 * its expected type and wires the enter button to onClick through a debouncing listener. Unbind
 * may run only once, since a second call throws.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.PasswordView;

public class WaitEnterGroupChatHolder_ViewBinding implements Unbinder {
    private WaitEnterGroupChatHolder target;

    private View viewEnterGroupChat;

    @UiThread
    public WaitEnterGroupChatHolder_ViewBinding(final WaitEnterGroupChatHolder target, View source) {
        this.target = target;

        View view;
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", PasswordView.class);
        target.chatNumbers = Utils.findRequiredViewAsType(source, R.id.chatNumbers, "field 'chatNumbers'", GridView.class);
        // The button view is kept here so unbind can still remove its listener after the holder's
        // field has been cleared.
        view = Utils.findRequiredView(source, R.id.enterGroupChat, "field 'enterGroupChat' and method 'onClick'");
        target.enterGroupChat = Utils.castView(view, R.id.enterGroupChat, "field 'enterGroupChat'", TextView.class);
        viewEnterGroupChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitEnterGroupChatHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.code = null;
        target.chatNumbers = null;
        target.enterGroupChat = null;

        viewEnterGroupChat.setOnClickListener(null);
        viewEnterGroupChat = null;
    }
}
