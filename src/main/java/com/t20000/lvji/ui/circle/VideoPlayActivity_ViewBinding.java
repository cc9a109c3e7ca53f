/*
 * Binds VideoPlayActivity's four view fields to views found by id under a source view. It also
 * sets click listeners on the video view and the play button that forward to the activity's
 * onClick. The one-argument constructor uses the window's decor view as the source. unbind()
 * clears the fields and listeners once; a second call throws IllegalStateException.
 */
package com.t20000.lvji.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.RoundProgressBar;
import com.yqritc.scalablevideoview.ScalableVideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private VideoPlayActivity target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View videoViewView;
  private View playView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source hierarchy; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onClick'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", ScalableVideoView.class);
    videoViewView = view;
    // DebouncingOnClickListener drops a rapid repeat click until the previous one has been
    // handled, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The thumb and progressBar fields only receive views; no listeners are attached to them.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RoundProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails the null check above.
    this.target = null;

    target.videoView = null;
    target.play = null;
    target.thumb = null;
    target.progressBar = null;

    // The listeners are detached so the views no longer hold references back to the activity.
    videoViewView.setOnClickListener(null);
    videoViewView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
