/*
 * Links the number, name, check and recommend views of a route row to the fields of
 * AreaMapRouteTpl, and clears them on unbind.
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

public class AreaMapRouteTpl_ViewBinding implements Unbinder {
  private AreaMapRouteTpl target;

  @UiThread
  public AreaMapRouteTpl_ViewBinding(AreaMapRouteTpl target, View source) {
    this.target = target;

    // A lookup fails with an exception if its id is absent from the layout or the view is not of
    // the given class, so the layout and these fields must stay in step.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.isChecked = Utils.findRequiredViewAsType(source, R.id.isChecked, "field 'isChecked'", ImageView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapRouteTpl target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum = null;
    target.name = null;
    target.isChecked = null;
    target.recommend = null;
  }
}
