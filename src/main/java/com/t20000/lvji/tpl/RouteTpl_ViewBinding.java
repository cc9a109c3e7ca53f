/*
 * Binds RouteTpl's orderNum_tv, name_tv and isChecked_iv fields to the views with ids orderNum,
 * name and isChecked. The field names differ from the ids, which is why each lookup passes a
 * message naming the field.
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

public class RouteTpl_ViewBinding implements Unbinder {
  private RouteTpl target;

  @UiThread
  public RouteTpl_ViewBinding(RouteTpl target, View source) {
    this.target = target;

    target.orderNum_tv = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name, "field 'name_tv'", TextView.class);
    target.isChecked_iv = Utils.findRequiredViewAsType(source, R.id.isChecked, "field 'isChecked_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteTpl target = this.target;
    // unbind() may run only once. The target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum_tv = null;
    target.name_tv = null;
    target.isChecked_iv = null;
  }
}
