/*
 * Connects the empty-search template's text field to its view after inflation and clears it on
 * unbind.
 */
package com.t20000.lvji.ui.scenic.indoor.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class IndoorScenicEmptyTpl_ViewBinding implements Unbinder {
  private IndoorScenicEmptyTpl target;

  @UiThread
  public IndoorScenicEmptyTpl_ViewBinding(IndoorScenicEmptyTpl target, View source) {
    this.target = target;

    // Looks up a required view by id and casts it to TextView; a missing view or wrong type raises
    // an error naming the field.
    target.text = Utils.findRequiredViewAsType(source, R.ViewIds.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorScenicEmptyTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call throws instead of running again.
    this.target = null;

    target.text = null;
  }
}
