/*
 * Wires a VoiceControlBar to its inflated layout. The constructor finds each required view by id
 * in source, casts it into the holder's fields, and sends taps on both the close icon and the
 * whole bar to the holder's click method. unbind, run once on the UI thread, nulls the fields and
 * detaches both listeners, and a second call throws.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class VoiceControlBar_ViewBinding implements Unbinder {
  private VoiceControlBar target;

  /**
   * These copies let unbind detach the listeners after the holder's own fields are cleared.
   */
  private View closeClickView;

  private View barClickView;

  @UiThread
  public VoiceControlBar_ViewBinding(final VoiceControlBar target, View source) {
    this.target = target;

    View view;
    target.voiceControlBarLoading = Utils.findRequiredViewAsType(source, R.id.voiceControlBarLoading, "field 'voiceControlBarLoading'", ImageView.class);
    target.voiceControlBarPause = Utils.findRequiredViewAsType(source, R.id.voiceControlBarPause, "field 'voiceControlBarPause'", ImageView.class);
    target.voiceControlBarIndicator = Utils.findRequiredViewAsType(source, R.id.voiceControlBarIndicator, "field 'voiceControlBarIndicator'", ImageView.class);
    target.voiceControlBarHint = Utils.findRequiredViewAsType(source, R.id.voiceControlBarHint, "field 'voiceControlBarHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voiceControlBarClose, "field 'voiceControlBarClose' and method 'click'");
    target.voiceControlBarClose = Utils.castView(view, R.id.voiceControlBarClose, "field 'voiceControlBarClose'", ImageView.class);
    closeClickView = view;
    // With a debouncing listener, a tap that arrives before the previous one is handled is
    // dropped. click tells the close icon from the bar by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceControlBar, "field 'voiceControlBar' and method 'click'");
    target.voiceControlBar = Utils.castView(view, R.id.voiceControlBar, "field 'voiceControlBar'", LinearLayout.class);
    barClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceControlBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceControlBarLoading = null;
    target.voiceControlBarPause = null;
    target.voiceControlBarIndicator = null;
    target.voiceControlBarHint = null;
    target.voiceControlBarClose = null;
    target.voiceControlBar = null;

    // Removing the listeners drops their references to the holder, so the views can no longer call
    // into it after unbinding.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    barClickView.setOnClickListener(null);
    barClickView = null;
  }
}
