/*
 * Connects a MyCollectCircleSingleVideoTpl to its row view. The constructor looks up eight
 * children by id, casts them and stores them on the target. It gives debounced click listeners to
 * three of them: the avatar goes to click, and the preview image and play icon go to playVideo.
 * Those three views are also kept in fields so that unbind, which may run only once, can detach
 * each listener.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MyCollectCircleSingleVideoTpl_ViewBinding implements Unbinder {

  private MyCollectCircleSingleVideoTpl target;

  private View avatarView;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View previewImageView;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View playView;

  @UiThread
  public MyCollectCircleSingleVideoTpl_ViewBinding(MyCollectCircleSingleVideoTpl target,
      View source) {
    this.target = target;

    View view;
    // The checkbox gets only a typed lookup and no listener. Its taps are not routed through this
    // binding.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'",
        ImageView.class);
    // The avatar is fetched untyped because the same View is stored in the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'click'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'",
        ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'",
        TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'",
        TextView.class);
    // The preview image is both stored and wired to playVideo.
    view = Utils.findRequiredView(source, R.id.previewImage, "field 'previewImage' and method 'playVideo'");
    target.previewImage = Utils.castView(view, R.id.previewImage, "field 'previewImage'",
        ImageView.class);
    previewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVideo();
      }
    });
    target.fromSource = Utils.findRequiredViewAsType(source, R.id.fromSource, "field 'fromSource'",
        TextView.class);
    // The play icon gets its own listener that also calls playVideo, so either view starts
    // playback, and each ignores quick repeat taps.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'playVideo'");
    target.play = Utils.castView(view, R.id.play, "field 'play'",
        ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVideo();
      }
    });
    // The video frame needs no listener. onLayoutAfter only resizes it.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'",
        FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectCircleSingleVideoTpl target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.avatar = null;
    target.name = null;
    target.date = null;
    target.previewImage = null;
    target.fromSource = null;
    target.play = null;
    target.video = null;

    // All three listeners are removed and their views dropped, so no listener keeps the target
    // reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    previewImageView.setOnClickListener(null);
    previewImageView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
