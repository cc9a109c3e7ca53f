/*
 * Binds a ScenicMapOfflineHolder's view fields to views found under a source view, and routes
 * clicks on six of them to the holder. The dim and close views call click, and the four map/voice
 * state layouts and texts call clickProgressBar. The binding keeps the target and the clicked
 * views so that unbind can clear the holder's fields and detach every listener. The expected order
 * is one construction followed by at most one unbind, because a second unbind throws.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.LoopImageView;
import com.t20000.lvji.widget.VoiceProgressBar;

public class ScenicMapOfflineHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private ScenicMapOfflineHolder target;

  /**
   * Each ...ClickView field keeps its own reference to a clickable view, so unbind can still
   * remove the listener after the holder's matching field has been set to null.
   */
  private View dimClickView;

  private View mapOfflineStateLayoutClickView;

  private View mapOfflineStateTvClickView;

  private View voiceOfflineStateLayoutClickView;

  private View voiceOfflineStateTvClickView;

  private View closeClickView;

  @UiThread
  public ScenicMapOfflineHolder_ViewBinding(final ScenicMapOfflineHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message, naming both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'click'");
    target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
    dimClickView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding a single doClick
    // to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mapSize = Utils.findRequiredViewAsType(source, R.id.mapSize, "field 'mapSize'", TextView.class);
    target.mapProgressBar = Utils.findRequiredViewAsType(source, R.id.mapProgressBar, "field 'mapProgressBar'", VoiceProgressBar.class);
    target.mapOfflineLoop = Utils.findRequiredViewAsType(source, R.id.mapOfflineLoop, "field 'mapOfflineLoop'", LoopImageView.class);
    // The map state layout, the map state text and both voice counterparts all forward to the same
    // clickProgressBar, so the holder has to tell them apart from the View argument.
    view = Utils.findRequiredView(source, R.id.mapOfflineStateLayout, "field 'mapOfflineStateLayout' and method 'clickProgressBar'");
    target.mapOfflineStateLayout = Utils.castView(view, R.id.mapOfflineStateLayout, "field 'mapOfflineStateLayout'", FrameLayout.class);
    mapOfflineStateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProgressBar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapOfflineStateTv, "field 'mapOfflineStateTv' and method 'clickProgressBar'");
    target.mapOfflineStateTv = Utils.castView(view, R.id.mapOfflineStateTv, "field 'mapOfflineStateTv'", TextView.class);
    mapOfflineStateTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProgressBar(v);
      }
    });
    target.voiceSize = Utils.findRequiredViewAsType(source, R.id.voiceSize, "field 'voiceSize'", TextView.class);
    target.voiceProgressBar = Utils.findRequiredViewAsType(source, R.id.voiceProgressBar, "field 'voiceProgressBar'", VoiceProgressBar.class);
    target.voiceOfflineLoop = Utils.findRequiredViewAsType(source, R.id.voiceOfflineLoop, "field 'voiceOfflineLoop'", LoopImageView.class);
    view = Utils.findRequiredView(source, R.id.voiceOfflineStateLayout, "field 'voiceOfflineStateLayout' and method 'clickProgressBar'");
    target.voiceOfflineStateLayout = Utils.castView(view, R.id.voiceOfflineStateLayout, "field 'voiceOfflineStateLayout'", FrameLayout.class);
    voiceOfflineStateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProgressBar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceOfflineStateTv, "field 'voiceOfflineStateTv' and method 'clickProgressBar'");
    target.voiceOfflineStateTv = Utils.castView(view, R.id.voiceOfflineStateTv, "field 'voiceOfflineStateTv'", TextView.class);
    voiceOfflineStateTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProgressBar(v);
      }
    });
    // close shares the click handler with dim, so click likewise receives either view and must
    // distinguish them by the argument.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'click'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The three container layouts are bound only as fields and get no click listener.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", LinearLayout.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voiceLayout, "field 'voiceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapOfflineHolder target = this.target;
    // This guard makes a second unbind fail loudly instead of touching fields that have already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means later calls see the cleared state even though the rest of
    // this method still uses the local copy.
    this.target = null;

    target.dim = null;
    target.mapSize = null;
    target.mapProgressBar = null;
    target.mapOfflineLoop = null;
    target.mapOfflineStateLayout = null;
    target.mapOfflineStateTv = null;
    target.voiceSize = null;
    target.voiceProgressBar = null;
    target.voiceOfflineLoop = null;
    target.voiceOfflineStateLayout = null;
    target.voiceOfflineStateTv = null;
    target.close = null;
    target.contentLayout = null;
    target.mapLayout = null;
    target.voiceLayout = null;

    // The listener is removed before the reference is dropped because each anonymous listener
    // captures target, and a view that outlives the holder would otherwise keep it reachable.
    dimClickView.setOnClickListener(null);
    dimClickView = null;
    mapOfflineStateLayoutClickView.setOnClickListener(null);
    mapOfflineStateLayoutClickView = null;
    mapOfflineStateTvClickView.setOnClickListener(null);
    mapOfflineStateTvClickView = null;
    voiceOfflineStateLayoutClickView.setOnClickListener(null);
    voiceOfflineStateLayoutClickView = null;
    voiceOfflineStateTvClickView.setOnClickListener(null);
    voiceOfflineStateTvClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
