/*
 * Binds the activity's top bar, map container and drag layout to their views, and clears those
 * fields again on unbind.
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

public class NearStoreActivity_ViewBinding implements Unbinder {
  private NearStoreActivity target;

  @UiThread
  public NearStoreActivity_ViewBinding(NearStoreActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearStoreActivity_ViewBinding(NearStoreActivity target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted field name in its message when the id is not in the
    // layout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.mapLayout = Utils.findRequiredView(source, R.id.mapLayout, "field 'mapLayout'");
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.dragLayout, "field 'dragLayout'", DragWrapperLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearStoreActivity target = this.target;
    // A second unbind fails, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mapLayout = null;
    target.dragLayout = null;
  }
}
