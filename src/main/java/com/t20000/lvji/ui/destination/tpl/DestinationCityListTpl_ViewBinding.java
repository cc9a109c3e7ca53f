/*
 * Binds DestinationCityListTpl's city-name TextView to a view in an inflated row and clears that
 * field again on unbind.
 */
package com.t20000.lvji.ui.destination.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class DestinationCityListTpl_ViewBinding implements Unbinder {
  private DestinationCityListTpl target;

  @UiThread
  public DestinationCityListTpl_ViewBinding(DestinationCityListTpl target, View source) {
    this.target = target;

    // Throws if the row has no TextView with this id, so the layout and this binding must stay in
    // step.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.ViewIds.tv_city_name, "field 'tvCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationCityListTpl target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
  }
}
