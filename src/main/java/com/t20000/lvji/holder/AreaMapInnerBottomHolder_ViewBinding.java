/*
 * Wires the bar's four clickable views, found by id, to AreaMapInnerBottomHolder.onClick and keeps
 * each view so unbind can detach its listener. The clicked view is passed through, which is how
 * onClick tells the buttons apart.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapInnerBottomHolder_ViewBinding implements Unbinder {
  private AreaMapInnerBottomHolder target;

  /**
   * Kept only so unbind can remove its listener, as are the three fields below.
   */
  private View rootLayoutView;

  private View showRouteListView;

  private View showSubScenicListView;

  private View showVoiceTypeListView;

  @UiThread
  public AreaMapInnerBottomHolder_ViewBinding(final AreaMapInnerBottomHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so the layout must contain all four
    // views.
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onClick'");
    rootLayoutView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showRouteList, "method 'onClick'");
    showRouteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showSubScenicList, "method 'onClick'");
    showSubScenicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showVoiceTypeList, "method 'onClick'");
    showVoiceTypeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Removing the listeners stops the views from calling into the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    showRouteListView.setOnClickListener(null);
    showRouteListView = null;
    showSubScenicListView.setOnClickListener(null);
    showSubScenicListView = null;
    showVoiceTypeListView.setOnClickListener(null);
    showVoiceTypeListView = null;
  }
}
