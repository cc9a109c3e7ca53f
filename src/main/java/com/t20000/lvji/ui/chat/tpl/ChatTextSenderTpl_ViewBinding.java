/*
 * Connects ChatTextSenderTpl to its row layout. The constructor looks up each required view by id,
 * assigns it to the matching field, and attaches a debounced avatar click that calls onClick plus
 * long-press listeners on the content and translation views that both call longClick. The listener
 * views are kept so unbind can later null every field and detach every listener; unbind may run
 * only once.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ChatTextSenderTpl_ViewBinding implements Unbinder {
    private ChatTextSenderTpl target;

    /**
     * References kept only so unbind can remove the listeners it attached.
     */
    private View avatarView;
    private View contentView;
    private View transLanguageView;

    @UiThread
    public ChatTextSenderTpl_ViewBinding(final ChatTextSenderTpl target, View source) {
        this.target = target;


        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
        avatarView = view;
        // Debouncing drops repeated taps that arrive in quick succession, so a double tap on the
        // avatar opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.ViewIds.content, "field 'content' and method 'longClick'");
        target.content = Utils.castView(view, R.ViewIds.content, "field 'content'", TextView.class);
        contentView = view;
        // Both long-press views route to the same longClick, and its boolean return decides
        // whether the press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                return target.longClick(clicked);
            }
        });
        target.tipRead = Utils.findRequiredViewAsType(source, R.ViewIds.tipRead, "field 'tipRead'", TextView.class);
        target.tipArrived = Utils.findRequiredViewAsType(source, R.ViewIds.tipArrived, "field 'tipArrived'", TextView.class);
        // The divider is bound as a plain View because only its visibility is changed.
        target.divider = Utils.findRequiredView(source, R.ViewIds.divider, "field 'divider'");
        view = Utils.findRequiredView(source, R.ViewIds.transLanguage, "field 'transLanguage' and method 'longClick'");
        target.transLanguage = Utils.castView(view, R.ViewIds.transLanguage, "field 'transLanguage'", TextView.class);
        transLanguageView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                return target.longClick(clicked);
            }
        });
        target.transState = Utils.findRequiredViewAsType(source, R.ViewIds.transState, "field 'transState'", TextView.class);
        target.chatContent = Utils.findRequiredViewAsType(source, R.ViewIds.chatContent, "field 'chatContent'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.ViewIds.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatTextSenderTpl tpl = target;
        // A null target means unbind already ran; clearing target before nulling the fields makes
        // any second call throw.
        if (tpl == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tpl.avatar = null;
        tpl.name = null;
        tpl.content = null;
        tpl.tipRead = null;
        tpl.tipArrived = null;
        tpl.divider = null;
        tpl.transLanguage = null;
        tpl.transState = null;
        tpl.chatContent = null;
        tpl.contentLayout = null;

        // Removing the listeners drops the anonymous classes' references to the template, so the
        // views no longer hold it.
        avatarView.setOnClickListener(null);
        avatarView = null;
        contentView.setOnLongClickListener(null);
        contentView = null;
        transLanguageView.setOnLongClickListener(null);
        transLanguageView = null;
    }
}
