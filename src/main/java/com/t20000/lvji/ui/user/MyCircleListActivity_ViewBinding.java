/*
 * Fills the top bar field of a MyCircleListActivity from a root view, by default the window decor
 * view, and nulls it again in unbind.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class MyCircleListActivity_ViewBinding implements Unbinder {
  private MyCircleListActivity target;

  @UiThread
  public MyCircleListActivity_ViewBinding(MyCircleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCircleListActivity_ViewBinding(MyCircleListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleListActivity target = this.target;
    // Nulling target makes any second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
