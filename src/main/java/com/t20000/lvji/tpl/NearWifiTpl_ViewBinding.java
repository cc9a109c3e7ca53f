/*
 * Binds the name, address and distance TextViews of a NearWifiTpl row into name_tv, address_tv and
 * distance_tv. unbind nulls those fields and drops the template reference.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class NearWifiTpl_ViewBinding implements Unbinder {
  private NearWifiTpl target;

  @UiThread
  public NearWifiTpl_ViewBinding(NearWifiTpl target, View source) {
    this.target = target;

    target.name_tv = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.ViewIds.address, "field 'address_tv'", TextView.class);
    target.distance_tv = Utils.findRequiredViewAsType(source, R.ViewIds.distance, "field 'distance_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearWifiTpl target = this.target;
    // target is nulled before the fields, so a repeated unbind hits the null check and throws
    // IllegalStateException instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.address_tv = null;
    target.distance_tv = null;
  }
}
