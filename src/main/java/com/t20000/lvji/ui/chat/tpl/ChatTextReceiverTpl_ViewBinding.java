/*
 * Wires a ChatTextReceiverTpl to its row layout: the constructor finds each required view by id,
 * casts it into the template's fields, and attaches listeners that forward avatar taps to onClick
 * and long presses on the body or translated text to longClick. The listened-to views are kept in
 * fields so unbind() can detach their listeners; unbind() may run only once, after which the
 * template's view fields are null.
 */
package com.t20000.lvji.ui.chat.tpl;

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

public class ChatTextReceiverTpl_ViewBinding implements Unbinder {
    /**
     * Template being bound; set to null by unbind to mark the bindings as cleared.
     */
    private ChatTextReceiverTpl target;
    /**
     * Views carrying listeners, kept so unbind can remove them.
     */
    private View                avatarClickView;
    private View                contentLongClickView;
    private View                transLanguageLongClickView;

    @UiThread
    public ChatTextReceiverTpl_ViewBinding(final ChatTextReceiverTpl target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout;
        // the description names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
        avatarClickView = view;
        // Debouncing listener suppresses rapid repeated taps, so a quick double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source,
                                      R.id.content,
                                      "field 'content' and method 'longClick'");
        target.content = Utils.castView(view, R.id.content, "field 'content'", TextView.class);
        contentLongClickView = view;
        // Long press returns longClick's result, which is true, so the press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClick(v);
            }
        });
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        view = Utils.findRequiredView(source,
                                      R.id.transLanguage,
                                      "field 'transLanguage' and method 'longClick'");
        target.transLanguage = Utils.castView(view, R.id.transLanguage, "field 'transLanguage'", TextView.class);
        transLanguageLongClickView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClick(v);
            }
        });
        target.transState = Utils.findRequiredViewAsType(source,
                                                         R.id.transState,
                                                         "field 'transState'",
                                                         TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source,
                                                            R.id.contentLayout,
                                                            "field 'contentLayout'",
                                                            LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatTextReceiverTpl target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.content = null;
        target.divider = null;
        target.transLanguage = null;
        target.transState = null;
        target.contentLayout = null;

        // Detach listeners so the views no longer hold references to the template.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        contentLongClickView.setOnLongClickListener(null);
        contentLongClickView = null;
        transLanguageLongClickView.setOnLongClickListener(null);
        transLanguageLongClickView = null;
    }
}
