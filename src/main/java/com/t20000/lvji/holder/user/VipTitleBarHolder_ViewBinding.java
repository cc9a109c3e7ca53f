/*
 * Binds and releases the topBar view of VipTitleBarHolder: the constructor looks it up by id in
 * the source view, and unbind() clears it again.
 */
package com.t20000.lvji.holder.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class VipTitleBarHolder_ViewBinding implements Unbinder {
  private VipTitleBarHolder target;

  @UiThread
  public VipTitleBarHolder_ViewBinding(VipTitleBarHolder target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a TopBarView.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTitleBarHolder target = this.target;
    // A second unbind() throws; clearing target first marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
