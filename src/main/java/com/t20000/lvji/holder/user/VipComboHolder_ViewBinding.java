/*
 * Binds VipComboHolder's flow layout and divider line from the inflated view and adds no click
 * listeners, because the holder attaches its own to each tile. unbind nulls both fields and may
 * run only once.
 */
package com.t20000.lvji.holder.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.FlowLayout;

public class VipComboHolder_ViewBinding implements Unbinder {
  private VipComboHolder target;

  @UiThread
  public VipComboHolder_ViewBinding(VipComboHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.comboLayout = Utils.findRequiredViewAsType(source, R.id.comboLayout, "field 'comboLayout'", FlowLayout.class);
    target.vipComboLine = Utils.findRequiredViewAsType(source, R.id.vipComboLine, "field 'vipComboLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipComboHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comboLayout = null;
    target.vipComboLine = null;
  }
}
