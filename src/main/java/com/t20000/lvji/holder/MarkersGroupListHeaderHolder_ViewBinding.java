/*
 * Connects a MarkersGroupListHeaderHolder to its inflated view. The constructor looks up every
 * required view by id into the holder's fields. It routes clicks on avatarLayout, showDetail and
 * root through debouncing listeners to target.onClick, which tells them apart by view id. unbind
 * reverses this, clearing the fields and listeners. A second unbind throws.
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

public class MarkersGroupListHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which doubles as the marker for an already-cleared binding.
   */
  private MarkersGroupListHeaderHolder target;

  /**
   * These click-target views are kept only so unbind can detach their listeners.
   */
  private View avatarLayoutView;
  private View showDetailView;
  private View rootView;

  @UiThread
  public MarkersGroupListHeaderHolder_ViewBinding(final MarkersGroupListHeaderHolder target,
      View source) {
    this.target = target;

    View view;
    target.scenicAvatar = Utils.findRequiredViewAsType(source, R.id.scenicAvatar, "field 'scenicAvatar'", ImageView.class);
    target.avatarVoicePlay = Utils.findRequiredViewAsType(source, R.id.avatarVoicePlay, "field 'avatarVoicePlay'", ImageView.class);
    target.avatarVoicePause = Utils.findRequiredViewAsType(source, R.id.avatarVoicePause, "field 'avatarVoicePause'", ImageView.class);
    target.avatarVoiceLoading = Utils.findRequiredViewAsType(source, R.id.avatarVoiceLoading, "field 'avatarVoiceLoading'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // avatarLayout is both a field and a click target, so it is found once as a plain View, then
    // cast and reused for the listener.
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout' and method 'onClick'");
    target.avatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'avatarLayout'", FrameLayout.class);
    avatarLayoutView = view;
    // DebouncingOnClickListener filters repeated rapid clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDetail, "method 'onClick'");
    showDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkersGroupListHeaderHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenicAvatar = null;
    target.avatarVoicePlay = null;
    target.avatarVoicePause = null;
    target.avatarVoiceLoading = null;
    target.title = null;
    target.desc = null;
    target.avatarLayout = null;

    // Listeners are removed so the views no longer hold references to the holder.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    showDetailView.setOnClickListener(null);
    showDetailView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
