/*
 * Assigns UserTravelListActivity's top bar from the given root view and clears it on unbind; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class UserTravelListActivity_ViewBinding implements Unbinder {
  private UserTravelListActivity target;

  @UiThread
  public UserTravelListActivity_ViewBinding(UserTravelListActivity target) {
    // Binds against the window's decor view, so the topBar id must be present there when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTravelListActivity_ViewBinding(UserTravelListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTravelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
