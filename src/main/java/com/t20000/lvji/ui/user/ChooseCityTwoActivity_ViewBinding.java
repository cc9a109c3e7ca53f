/*
 * Finds ChooseCityTwoActivity's title bar by id and assigns it to the activity's field, then
 * clears that field on unbind. The one-argument constructor binds against the activity window's
 * decor view.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ChooseCityTwoActivity_ViewBinding implements Unbinder {
  private ChooseCityTwoActivity target;

  @UiThread
  public ChooseCityTwoActivity_ViewBinding(ChooseCityTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityTwoActivity_ViewBinding(ChooseCityTwoActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a second unbind call fails the null check above and
    // throws instead of running twice.
    this.target = null;

    target.topBar = null;
  }
}
