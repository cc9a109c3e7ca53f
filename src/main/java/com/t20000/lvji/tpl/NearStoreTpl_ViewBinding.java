/*
 * Looks up the name, address and distance TextViews in a NearStoreTpl item view and assigns them
 * to its fields. On unbind it clears those fields again so the template no longer holds the views.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class NearStoreTpl_ViewBinding implements Unbinder {
  private NearStoreTpl target;

  @UiThread
  public NearStoreTpl_ViewBinding(NearStoreTpl target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.ViewIds.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.ViewIds.distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearStoreTpl target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws; each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.address = null;
    target.distance = null;
  }
}
