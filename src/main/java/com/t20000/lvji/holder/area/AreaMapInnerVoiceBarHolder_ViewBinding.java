/*
 * Connects AreaMapInnerVoiceBarHolder to its inflated views. The constructor fills the holder's
 * six view fields from source and routes clicks on the voice strip and the close button to the
 * holder's onClick. unbind reverses both steps.
 */
package com.t20000.lvji.holder.area;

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

public class AreaMapInnerVoiceBarHolder_ViewBinding implements Unbinder {
  private AreaMapInnerVoiceBarHolder target;

  private View voiceLayoutView;
  private View closeVoiceView;

  /**
   * Each required lookup throws if its id is missing from source or the view has another type, so
   * the layout must define all seven ids used here.
   */
  @UiThread
  public AreaMapInnerVoiceBarHolder_ViewBinding(final AreaMapInnerVoiceBarHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.voiceIndicator = Utils.findRequiredViewAsType(source, R.id.voiceIndicator, "field 'voiceIndicator'", ImageView.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.playName = Utils.findRequiredViewAsType(source, R.id.playName, "field 'playName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voiceLayout, "field 'voiceLayout' and method 'onClick'");
    target.voiceLayout = Utils.castView(view, R.id.voiceLayout, "field 'voiceLayout'", LinearLayout.class);
    this.voiceLayoutView = view;
    // The debouncing listener ignores any click that arrives before the re-enable step it posts
    // has run on the main thread, so a burst of taps usually sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // closeVoice has no holder field; only the view is kept so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.closeVoice, "method 'onClick'");
    this.closeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Can succeed only once: a second call throws because target is already null. Otherwise it nulls
   * the six fields and removes both listeners, dropping the references between holder, views and
   * this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    AreaMapInnerVoiceBarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.voiceIndicator = null;
    target.pause = null;
    target.loading = null;
    target.playName = null;
    target.voiceLayout = null;

    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    closeVoiceView.setOnClickListener(null);
    closeVoiceView = null;
  }
}
