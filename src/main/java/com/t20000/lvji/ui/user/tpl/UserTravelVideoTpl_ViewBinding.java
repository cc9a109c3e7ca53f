/*
 * Wires a UserTravelVideoTpl to its layout with ButterKnife. The constructor looks up every
 * required view, fills the template's fields and attaches three click listeners. The avatar goes
 * to onClick with the clicked view, and the cover image and play icon both go to playVideo. unbind
 * nulls the fields and detaches the three listeners, and it may be called only once.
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

public class UserTravelVideoTpl_ViewBinding implements Unbinder {
  private UserTravelVideoTpl target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the template's
   * fields are cleared.
   */
  private View avatarView;

  private View previewImageView;

  private View playView;

  @UiThread
  public UserTravelVideoTpl_ViewBinding(final UserTravelVideoTpl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.ViewIds.date, "field 'date'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.ViewIds.expandableText, "field 'expandableText'", ExpandableTextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.ViewIds.comment, "field 'comment'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.ViewIds.like, "field 'like'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.ViewIds.share, "field 'share'", TextView.class);
    // video is only resized by the template and never cast, so it is bound as a plain View.
    target.video = Utils.findRequiredView(source, R.ViewIds.video, "field 'video'");
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.ViewIds.previewImage, "field 'previewImage' and method 'playVideo'");
    target.previewImage = Utils.castView(view, R.ViewIds.previewImage, "field 'previewImage'", ImageView.class);
    previewImageView = view;
    // The listener ignores the clicked view and calls playVideo with no arguments, matching its
    // signature.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playVideo();
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.play, "field 'play' and method 'playVideo'");
    target.play = Utils.castView(view, R.ViewIds.play, "field 'play'", ImageView.class);
    playView = view;
    // This listener has the same target as the cover image, so both views start the same playback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTravelVideoTpl target = this.target;
    // A second call throws, since target is already null.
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

    avatarView.setOnClickListener(null);
    avatarView = null;
    previewImageView.setOnClickListener(null);
    previewImageView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
