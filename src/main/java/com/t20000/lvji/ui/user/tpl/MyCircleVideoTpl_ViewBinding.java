/*
 * Butter Knife binding for MyCircleVideoTpl. The constructor fills every view field and attaches
 * three debounced click listeners: the avatar forwards to onClick, and both the preview image and
 * the play icon call playVideo. Those three views are also held in this binding so unbind can
 * detach their listeners after nulling the template's fields, and unbind may run only once.
 */
package com.t20000.lvji.ui.user.tpl;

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

public class MyCircleVideoTpl_ViewBinding implements Unbinder {
  private MyCircleVideoTpl target;

  /**
   * The three click-source views are kept here because the template's own fields are nulled before
   * the listeners are removed.
   */
  private View avatarView;

  private View previewImageView;

  private View playView;

  @UiThread
  public MyCircleVideoTpl_ViewBinding(final MyCircleVideoTpl target, View source) {
    this.target = target;

    View view;
    // The avatar lookup and its listener are set up the same way as in the image-post binding: one
    // lookup serves the field, the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandableText, "field 'expandableText'", ExpandableTextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    // video is needed only for resizing in onLayoutAfter, so it is bound as a plain View with no
    // listener.
    target.video = Utils.findRequiredView(source, R.id.video, "field 'video'");
    // The preview image and the play icon each get their own listener, but both call playVideo
    // with no view argument, so either tap starts the same playback.
    view = Utils.findRequiredView(source, R.id.previewImage, "field 'previewImage' and method 'playVideo'");
    target.previewImage = Utils.castView(view, R.id.previewImage, "field 'previewImage'", ImageView.class);
    previewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'playVideo'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    // Each listener is a separate debouncer, so the rapid-repeat suppression applies per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleVideoTpl target = this.target;
    // Copying and clearing target first makes a repeated unbind fail fast on the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.expandableText = null;
    target.comment = null;
    target.like = null;
    target.share = null;
    target.video = null;
    target.previewImage = null;
    target.play = null;

    // Detaching each listener releases the template captured by the anonymous listeners. The
    // stored views are then dropped.
    avatarView.setOnClickListener(null);
    avatarView = null;
    previewImageView.setOnClickListener(null);
    previewImageView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
