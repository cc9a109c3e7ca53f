/*
 * Connects the sub-scenic row's container field to its inflated view and releases it on unbind.
 */
package com.t20000.lvji.ui.scenic.indoor.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class IndoorSubScenicSetItemTpl_ViewBinding implements Unbinder {
  private IndoorSubScenicSetItemTpl target;

  @UiThread
  public IndoorSubScenicSetItemTpl_ViewBinding(IndoorSubScenicSetItemTpl target, View source) {
    this.target = target;

    // Looks up the required container by id and casts it to LinearLayout; a missing or mistyped
    // view raises an error naming the field.
    target.subScenicSetLL = Utils.findRequiredViewAsType(source, R.ViewIds.subScenicSetLL, "field 'subScenicSetLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorSubScenicSetItemTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind call throw.
    this.target = null;

    target.subScenicSetLL = null;
  }
}
