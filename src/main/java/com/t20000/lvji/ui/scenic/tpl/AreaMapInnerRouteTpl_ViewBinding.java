/*
 * Connects the route row's number, name and check-mark views to the template's fields after
 * inflation and releases them on unbind. The constructor must run before render touches those
 * fields.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapInnerRouteTpl_ViewBinding implements Unbinder {
  private AreaMapInnerRouteTpl target;

  @UiThread
  public AreaMapInnerRouteTpl_ViewBinding(AreaMapInnerRouteTpl target, View source) {
    this.target = target;

    // Each lookup finds a required view by id and casts it to the field's type; a missing view or
    // wrong type raises an error that names the field.
    target.orderNum = Utils.findRequiredViewAsType(source, R.ViewIds.orderNum, "field 'orderNum'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.isChecked = Utils.findRequiredViewAsType(source, R.ViewIds.isChecked, "field 'isChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapInnerRouteTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw rather than silently
    // succeed.
    this.target = null;

    target.orderNum = null;
    target.name = null;
    target.isChecked = null;
  }
}
