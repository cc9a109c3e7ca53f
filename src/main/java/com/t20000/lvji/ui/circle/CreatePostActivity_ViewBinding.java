/*
 * Binds the five views of the post-creation screen into its fields, either from a given source
 * view or, with the one-argument constructor, from the window's decor view. unbind nulls each
 * bound field and works only once, since the first call clears the target reference.
 */
package com.t20000.lvji.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.TopBarView;
import com.yqritc.scalablevideoview.ScalableVideoView;

public class CreatePostActivity_ViewBinding implements Unbinder {
  private CreatePostActivity target;

  @UiThread
  public CreatePostActivity_ViewBinding(CreatePostActivity target) {
    // The one-argument form searches the whole window, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePostActivity_ViewBinding(CreatePostActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view is not
    // of the given class.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.content = Utils.findRequiredViewAsType(source, R.ViewIds.content, "field 'content'", EditText.class);
    target.imagesFl = Utils.findRequiredViewAsType(source, R.ViewIds.images, "field 'imagesFl'", FlowLayout.class);
    target.videoArea = Utils.findRequiredViewAsType(source, R.ViewIds.videoArea, "field 'videoArea'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.ViewIds.videoView, "field 'videoView'", ScalableVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePostActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind call throws here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.content = null;
    target.imagesFl = null;
    target.videoArea = null;
    target.videoView = null;
  }
}
