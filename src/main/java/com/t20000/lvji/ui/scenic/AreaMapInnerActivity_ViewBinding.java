/*
 * Binds the views of an AreaMapInnerActivity's layout to its fields and sends clicks on the dim
 * and requestLoc views to its onClick, then undoes both in unbind. The constructor looks up each
 * view under the given source root and fails if a required id is missing or the view has the wrong
 * type. unbind clears the fields and listeners and may be called only once.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.mapview.ScenicMapView;

public class AreaMapInnerActivity_ViewBinding implements Unbinder {
  private AreaMapInnerActivity target;

  /**
   * Kept so unbind can detach the click listener from the dim view after the activity's field has
   * been cleared.
   */
  private View viewDim;

  private View viewRequestLoc;

  @UiThread
  public AreaMapInnerActivity_ViewBinding(AreaMapInnerActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window; the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaMapInnerActivity_ViewBinding(final AreaMapInnerActivity target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", ScenicMapView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
    viewDim = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // requestLoc has no field in the activity; only its click is bound, so this reference exists
    // just to clear the listener later.
    view = Utils.findRequiredView(source, R.id.requestLoc, "method 'onClick'");
    viewRequestLoc = view;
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
    AreaMapInnerActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.mapView = null;
    target.root = null;
    target.dim = null;

    viewDim.setOnClickListener(null);
    viewDim = null;
    viewRequestLoc.setOnClickListener(null);
    viewRequestLoc = null;
  }
}
