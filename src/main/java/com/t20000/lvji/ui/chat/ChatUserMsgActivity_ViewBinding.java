/*
 * Connects ChatUserMsgActivity's annotated fields to the views of its layout and sends each bound
 * view's clicks to its single onClick; unbind reverses this. The constructor looks up each
 * required view by ID and casts it. It also keeps each clickable view in its own field, so unbind
 * can detach the listener later. Clicks pass through DebouncingOnClickListener, which drops
 * quickly repeated clicks. unbind may run once, and a second call throws IllegalStateException.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.TopBarView;

public class ChatUserMsgActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which also marks the bindings as cleared.
     */
    private ChatUserMsgActivity target;

    /**
     * Clickable views kept here so unbind can clear their listeners after the activity's own
     * fields are nulled.
     */
    private View viewAvatar;
    private View viewAddBlack;
    private View viewChatTopToggle;
    private View viewReceivePushToggle;
    private View viewClearChatHistory;
    private View viewReport;
    private View viewAutoTransToggle;

    @UiThread
    public ChatUserMsgActivity_ViewBinding(ChatUserMsgActivity target) {
        // Binds against the window's decor view, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatUserMsgActivity_ViewBinding(final ChatUserMsgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing or the view has another type. The
        // string names the field in that error.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        // Views that are both fields and click targets are found once and then cast, so a single
        // lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
        viewAvatar = view;
        // Each listener forwards to the same onClick, which switches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addBlack, "field 'addBlackList' and method 'onClick'");
        target.addBlackList = Utils.castView(view, R.id.addBlack, "field 'addBlackList'", TextView.class);
        viewAddBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chatTopToggle, "field 'chatTopToggle' and method 'onClick'");
        target.chatTopToggle = Utils.castView(view, R.id.chatTopToggle, "field 'chatTopToggle'", ToggleButton.class);
        viewChatTopToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.receivePushToggle, "field 'receivePushToggle' and method 'onClick'");
        target.receivePushToggle = Utils.castView(view, R.id.receivePushToggle, "field 'receivePushToggle'", ToggleButton.class);
        viewReceivePushToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearChatHistory, "field 'clearChatHistory' and method 'onClick'");
        target.clearChatHistory = Utils.castView(view, R.id.clearChatHistory, "field 'clearChatHistory'", TextView.class);
        viewClearChatHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Report, "field 'Report' and method 'onClick'");
        target.Report = Utils.castView(view, R.id.Report, "field 'Report'", LinearLayout.class);
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // address is bound as a field only and gets no click listener.
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.autoTransToggle, "field 'autoTransToggle' and method 'onClick'");
        target.autoTransToggle = Utils.castView(view, R.id.autoTransToggle, "field 'autoTransToggle'", ToggleButton.class);
        viewAutoTransToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatUserMsgActivity target = this.target;
        // This check makes the teardown run at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.topBar = null;
        target.contentLayout = null;
        target.avatar = null;
        target.name = null;
        target.addBlackList = null;
        target.chatTopToggle = null;
        target.receivePushToggle = null;
        target.clearChatHistory = null;
        target.Report = null;
        target.address = null;
        target.autoTransToggle = null;

        // Clearing the listeners stops these views from calling back into the activity after
        // unbind.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewAddBlack.setOnClickListener(null);
        viewAddBlack = null;
        viewChatTopToggle.setOnClickListener(null);
        viewChatTopToggle = null;
        viewReceivePushToggle.setOnClickListener(null);
        viewReceivePushToggle = null;
        viewClearChatHistory.setOnClickListener(null);
        viewClearChatHistory = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewAutoTransToggle.setOnClickListener(null);
        viewAutoTransToggle = null;
    }
}
