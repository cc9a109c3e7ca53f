/*
 * Binds the views of a map info-window holder from an inflated layout and routes their clicks to
 * the holder. The constructor looks up each required view by id, assigns it to the matching field
 * on the target, and attaches a debouncing click listener to four views that all call
 * target.onClick. It keeps its own references to those four views so unbind can detach the
 * listeners. unbind must run at most once after construction, and it clears both the target's
 * fields and the listeners.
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

public class ScenicMapInfoWindowHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here is how a second unbind call is detected.
   */
  private ScenicMapInfoWindowHolder target;

  /**
   * infoWindow, close and showDetail are never assigned to the target, so these fields are the
   * only references unbind can use to remove the listeners.
   */
  private View playView;
  private View infoWindowView;
  private View closeView;
  private View showDetailView;

  @UiThread
  public ScenicMapInfoWindowHolder_ViewBinding(final ScenicMapInfoWindowHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so a
    // layout mismatch fails at construction rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.earphone = Utils.findRequiredViewAsType(source, R.id.earphone, "field 'earphone'", ImageView.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.playText = Utils.findRequiredViewAsType(source, R.id.playText, "field 'playText'", TextView.class);
    View view;
    // play is both a field and a click target: the view is found once, cast to LinearLayout, and
    // that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", LinearLayout.class);
    playView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. All four views share
    // the target's single onClick, which has to tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.infoWindow, "method 'onClick'");
    infoWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapInfoWindowHolder target = this.target;
    // A second unbind throws instead of running again on nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.symbol = null;
    target.image = null;
    target.content = null;
    target.earphone = null;
    target.pause = null;
    target.indicator = null;
    target.loading = null;
    target.playText = null;
    target.play = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that capture
    // the target.
    playView.setOnClickListener(null);
    playView = null;
    infoWindowView.setOnClickListener(null);
    infoWindowView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    showDetailView.setOnClickListener(null);
    showDetailView = null;
  }
}
