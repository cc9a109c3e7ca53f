/*
 * Wires a SubScenicSetItemHolder to the views of one inflated item. The constructor looks up each
 * required view by id in source, casts it, stores it in the holder's fields and hooks two of those
 * views to the holder's onClick. unbind reverses this once, clearing the fields and listeners, and
 * a second call throws. Both steps belong on the UI thread, and unbind must follow the
 * constructor.
 */
package com.t20000.lvji.holder;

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

public class SubScenicSetItemHolder_ViewBinding implements Unbinder {
  private SubScenicSetItemHolder target;

  /**
   * Kept apart from the holder's own field so unbind can still reach the view and detach its
   * listener after the holder's fields are nulled.
   */
  private View avatarLayoutClickView;

  private View showInfoDetailClickView;

  @UiThread
  public SubScenicSetItemHolder_ViewBinding(final SubScenicSetItemHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so a layout change shows up at bind time.
    target.scenicAvatar = Utils.findRequiredViewAsType(source, R.id.scenicAvatar, "field 'scenicAvatar'", ImageView.class);
    target.avatarVoicePlay = Utils.findRequiredViewAsType(source, R.id.avatarVoicePlay, "field 'avatarVoicePlay'", ImageView.class);
    target.avatarVoicePause = Utils.findRequiredViewAsType(source, R.id.avatarVoicePause, "field 'avatarVoicePause'", ImageView.class);
    target.avatarVoiceLoading = Utils.findRequiredViewAsType(source, R.id.avatarVoiceLoading, "field 'avatarVoiceLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout' and method 'onClick'");
    target.avatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'avatarLayout'", FrameLayout.class);
    avatarLayoutClickView = view;
    // With a debouncing listener, a tap that arrives before the previous one is handled is
    // dropped. onClick receives the clicked view, so it can tell avatarLayout from showInfoDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.showInfoDetail, "field 'showInfoDetail' and method 'onClick'");
    target.showInfoDetail = Utils.castView(view, R.id.showInfoDetail, "field 'showInfoDetail'", TextView.class);
    showInfoDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubScenicSetItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenicAvatar = null;
    target.avatarVoicePlay = null;
    target.avatarVoicePause = null;
    target.avatarVoiceLoading = null;
    target.avatarLayout = null;
    target.showInfoDetail = null;
    target.title = null;
    target.indicator = null;

    // Removing both listeners drops their references to the holder, so the views can no longer
    // call into it after unbinding.
    avatarLayoutClickView.setOnClickListener(null);
    avatarLayoutClickView = null;
    showInfoDetailClickView.setOnClickListener(null);
    showInfoDetailClickView = null;
  }
}
