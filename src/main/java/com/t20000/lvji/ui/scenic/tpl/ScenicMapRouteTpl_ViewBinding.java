/*
 * Binds the name and check-mark views of a ScenicMapRouteTpl row by id, and clears them on unbind.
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

public class ScenicMapRouteTpl_ViewBinding implements Unbinder {
  private ScenicMapRouteTpl target;

  @UiThread
  public ScenicMapRouteTpl_ViewBinding(ScenicMapRouteTpl target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes binding fail with an error naming the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.isChecked = Utils.findRequiredViewAsType(source, R.id.isChecked, "field 'isChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapRouteTpl target = this.target;
    // A second unbind throws, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.isChecked = null;
  }
}
