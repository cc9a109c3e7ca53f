/*
 * Butter Knife binding that sets DestinationCityActivity's required topBar from a root view and
 * clears it on unbind, which throws if the bindings are already cleared.
 */
package com.t20000.lvji.ui.destination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class DestinationCityActivity_ViewBinding implements Unbinder {
  private DestinationCityActivity target;

  @UiThread
  public DestinationCityActivity_ViewBinding(DestinationCityActivity target) {
    // Without an explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationCityActivity_ViewBinding(DestinationCityActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
