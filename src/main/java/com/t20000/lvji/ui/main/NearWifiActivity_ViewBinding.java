/*
 * Looks up a NearWifiActivity's top bar, map container and drag layout in a view tree and stores
 * them in its fields. unbind later sets those fields back to null, and it may run only once for
 * each binding.
 */
package com.t20000.lvji.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.DragWrapperLayout;
import com.t20000.lvji.widget.TopBarView;

public class NearWifiActivity_ViewBinding implements Unbinder {
  private NearWifiActivity target;

  @UiThread
  public NearWifiActivity_ViewBinding(NearWifiActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearWifiActivity_ViewBinding(NearWifiActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.mapLayout = Utils.findRequiredView(source, R.ViewIds.mapLayout, "field 'mapLayout'");
    target.dragLayout = Utils.findRequiredViewAsType(source, R.ViewIds.dragLayout, "field 'dragLayout'", DragWrapperLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearWifiActivity target = this.target;
    // Clearing this.target before the fields means a second unbind call throws rather than quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mapLayout = null;
    target.dragLayout = null;
  }
}
