/*
 * Sets the top bar field of a MyAllActiveActivity from a root view, or from the window decor view
 * with the one-argument constructor, and clears it in unbind.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class MyAllActiveActivity_ViewBinding implements Unbinder {
  private MyAllActiveActivity target;

  @UiThread
  public MyAllActiveActivity_ViewBinding(MyAllActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAllActiveActivity_ViewBinding(MyAllActiveActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllActiveActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
