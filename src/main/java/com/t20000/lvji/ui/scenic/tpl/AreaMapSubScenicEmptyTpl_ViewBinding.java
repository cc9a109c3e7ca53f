/*
 * Binds the single text view of the empty-search row to AreaMapSubScenicEmptyTpl and releases it
 * again on unbind.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapSubScenicEmptyTpl_ViewBinding implements Unbinder {
  private AreaMapSubScenicEmptyTpl target;

  @UiThread
  public AreaMapSubScenicEmptyTpl_ViewBinding(AreaMapSubScenicEmptyTpl target, View source) {
    this.target = target;

    // An id that is missing from the layout, or that is not a TextView, fails at bind time with an
    // exception naming the field.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapSubScenicEmptyTpl target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
