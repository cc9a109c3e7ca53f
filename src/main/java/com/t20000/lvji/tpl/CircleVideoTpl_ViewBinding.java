/*
 * Connects a CircleVideoTpl instance to the views of its row layout and later clears those links.
 * The constructor looks up each required view by id in source and stores it in the target's field.
 * For clickable views it also keeps its own reference and installs a debounced listener that
 * forwards to onClick, clickShare or playVideo. unbind() reverses this in one pass by nulling the
 * target's view fields and removing every listener it set; a second call throws because target is
 * already null.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ExpandableTextView;

public class CircleVideoTpl_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CircleVideoTpl target;

    /**
     * Views with listeners are kept here so unbind can detach those listeners after the target's
     * fields are cleared; actionsLayoutView has no matching field on the target.
     */
    private View avatarView;
    private View nameView;
    private View commentView;
    private View likeIconView;
    private View likeView;
    private View shareView;
    private View previewImageView;
    private View playView;
    private View actionsLayoutView;

    @UiThread
    public CircleVideoTpl_ViewBinding(CircleVideoTpl target, View source) {
        this.target = target;

        // findRequiredView throws if an id is missing from source, so a layout lacking any of
        // these views fails at bind time.
        View view;
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
        avatarView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // date and expandableText are looked up and cast in one step because they get no listener.
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandableText, "field 'expandableText'", ExpandableTextView.class);
        view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
        target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.likeIcon, "field 'likeIcon' and method 'onClick'");
        target.likeIcon = Utils.castView(view, R.id.likeIcon, "field 'likeIcon'", ImageView.class);
        likeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onClick'");
        target.like = Utils.castView(view, R.id.like, "field 'like'", TextView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'clickShare'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShare();
            }
        });
        // Kept as a plain View; the target only resizes it.
        target.video = Utils.findRequiredView(source, R.id.video, "field 'video'");
        view = Utils.findRequiredView(source, R.id.previewImage, "field 'previewImage' and method 'playVideo'");
        target.previewImage = Utils.castView(view, R.id.previewImage, "field 'previewImage'", ImageView.class);
        previewImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'playVideo'");
        target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playVideo();
            }
        });
        // Looked up only to attach its listener; no field on the target receives this view.
        view = Utils.findRequiredView(source, R.id.actionsLayout, "method 'onClick'");
        actionsLayoutView = view;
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
        // The target is read and cleared first so the exception below fires on any later call.
        CircleVideoTpl t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the target's references to every bound view, including those set in one step
        // without a listener.
        t.avatar = null;
        t.name = null;
        t.date = null;
        t.expandableText = null;
        t.comment = null;
        t.likeIcon = null;
        t.like = null;
        t.share = null;
        t.video = null;
        t.previewImage = null;
        t.play = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back to the target through a listener.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        likeIconView.setOnClickListener(null);
        likeIconView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        previewImageView.setOnClickListener(null);
        previewImageView = null;
        playView.setOnClickListener(null);
        playView = null;
        actionsLayoutView.setOnClickListener(null);
        actionsLayoutView = null;
    }
}
