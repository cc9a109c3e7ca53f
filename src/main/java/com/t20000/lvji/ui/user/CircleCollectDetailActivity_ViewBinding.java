/*
 * Looks up each of the activity's view fields by id in a source view and connects the avatar and
 * preview image clicks to the activity's onClick; unbind clears the fields and the listeners.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.picker.NineGridView;

public class CircleCollectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private CircleCollectDetailActivity target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View avatarView;
  private View previewImageView;

  @UiThread
  public CircleCollectDetailActivity_ViewBinding(CircleCollectDetailActivity target) {
    // Searches the window's decor view, so it must be called after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleCollectDetailActivity_ViewBinding(final CircleCollectDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing or the view has the wrong type, and
    // the message names the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.detailArea = Utils.findRequiredView(source, R.id.detailArea, "field 'detailArea'");
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // Debouncing ignores further clicks that arrive before the main thread has handled the first
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandableText, "field 'expandableText'", ExpandableTextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'", NineGridView.class);
    target.video = Utils.findRequiredView(source, R.id.video, "field 'video'");
    target.fromSource = Utils.findRequiredViewAsType(source, R.id.fromSource, "field 'fromSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.previewImage, "field 'previewImage' and method 'onClick'");
    target.previewImage = Utils.castView(view, R.id.previewImage, "field 'previewImage'", ImageView.class);
    previewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleCollectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.detailArea = null;
    target.avatar = null;
    target.name = null;
    target.date = null;
    target.expandableText = null;
    target.nineGrid = null;
    target.video = null;
    target.fromSource = null;
    target.previewImage = null;
    target.contentLayout = null;
    target.play = null;

    // Detaches the click handlers so the views no longer call into the activity after unbinding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    previewImageView.setOnClickListener(null);
    previewImageView = null;
  }
}
