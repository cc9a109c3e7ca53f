/*
 * Binds CityStrategyActivity's top bar to the view with that id, searching the window decor view
 * when only the activity is given, and nulls it on unbind.
 */
package com.t20000.lvji.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class CityStrategyActivity_ViewBinding implements Unbinder {
  private CityStrategyActivity target;

  @UiThread
  public CityStrategyActivity_ViewBinding(CityStrategyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityStrategyActivity_ViewBinding(CityStrategyActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStrategyActivity target = this.target;
    // A second unbind throws because target was already cleared, so bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
