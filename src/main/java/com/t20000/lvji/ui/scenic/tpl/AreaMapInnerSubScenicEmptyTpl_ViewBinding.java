/*
 * Connects the no-result row's text field to its inflated view and clears it on unbind.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapInnerSubScenicEmptyTpl_ViewBinding implements Unbinder {
  private AreaMapInnerSubScenicEmptyTpl target;

  @UiThread
  public AreaMapInnerSubScenicEmptyTpl_ViewBinding(AreaMapInnerSubScenicEmptyTpl target,
      View source) {
    this.target = target;

    // Looks up the required view by id and casts it to TextView; a missing or mistyped view raises
    // an error naming the field.
    target.text = Utils.findRequiredViewAsType(source, R.ViewIds.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapInnerSubScenicEmptyTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws.
    this.target = null;

    target.text = null;
  }
}
