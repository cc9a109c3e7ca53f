/*
 * Binds the region screen's title bar into the activity's topBar field, searching the decor view
 * unless a root view is given. The lookup throws if the view is missing. unbind clears the field
 * and throws if it is called a second time.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ChooseCityOneActivity_ViewBinding implements Unbinder {
  private ChooseCityOneActivity target;

  @UiThread
  public ChooseCityOneActivity_ViewBinding(ChooseCityOneActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityOneActivity_ViewBinding(ChooseCityOneActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityOneActivity target = this.target;
    // A cleared target marks the binding as already released, so repeat calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
