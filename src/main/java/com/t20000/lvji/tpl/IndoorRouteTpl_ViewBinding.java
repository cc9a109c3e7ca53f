/*
 * Connects an IndoorRouteTpl to the order number, name and check-mark views of an inflated layout,
 * and clears them again in unbind. Each lookup throws if its id is missing from source. unbind
 * throws IllegalStateException on a second call, because target is already null by then.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class IndoorRouteTpl_ViewBinding implements Unbinder {
  private IndoorRouteTpl target;

  @UiThread
  public IndoorRouteTpl_ViewBinding(IndoorRouteTpl target, View source) {
    this.target = target;

    target.orderNum_tv = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name, "field 'name_tv'", TextView.class);
    target.isChecked_iv = Utils.findRequiredViewAsType(source, R.id.isChecked, "field 'isChecked_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorRouteTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum_tv = null;
    target.name_tv = null;
    target.isChecked_iv = null;
  }
}
