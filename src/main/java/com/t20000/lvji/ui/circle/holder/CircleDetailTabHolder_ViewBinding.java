/*
 * Binds a circle detail tab holder's views from a source view. The comment, like and repost text
 * views and the indicator image are looked up by id and assigned to the holder's fields. The three
 * text views get click listeners, and each one forwards the clicked view to the holder's onClick.
 * The binding keeps its own references to the clickable views so that unbind can detach their
 * listeners after clearing the holder's fields. Unbind works once per binding: a second call finds
 * the target already cleared and throws.
 */
package com.t20000.lvji.ui.circle.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CircleDetailTabHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private CircleDetailTabHolder target;
    private View comment;
    private View like;
    private View repost;

    @UiThread
    public CircleDetailTabHolder_ViewBinding(final CircleDetailTabHolder target, View source) {
        this.target = target;

        // A required view that is missing fails here. The debouncing listener drops rapid repeat
        // clicks before calling the holder.
        target.comment = Utils.castView(Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'"), R.id.comment, "field 'comment'", TextView.class);
        this.comment = target.comment;
        this.comment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.like = Utils.castView(Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onClick'"), R.id.like, "field 'like'", TextView.class);
        this.like = target.like;
        this.like.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.repost = Utils.castView(Utils.findRequiredView(source, R.id.repost, "field 'repost' and method 'onClick'"), R.id.repost, "field 'repost'", TextView.class);
        this.repost = target.repost;
        this.repost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The indicator has no click handler, so no separate reference to it is kept for unbind.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleDetailTabHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.comment = null;
        target.like = null;
        target.repost = null;
        target.indicator = null;

        this.comment.setOnClickListener(null);
        this.comment = null;
        this.like.setOnClickListener(null);
        this.like = null;
        this.repost.setOnClickListener(null);
        this.repost = null;
    }
}
