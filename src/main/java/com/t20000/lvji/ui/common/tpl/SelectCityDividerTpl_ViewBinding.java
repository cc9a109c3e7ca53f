/*
 * Binds the single text view of a city picker section row to SelectCityDividerTpl and clears it on
 * unbind.
 */
package com.t20000.lvji.ui.common.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;

public class SelectCityDividerTpl_ViewBinding implements Unbinder {
  private SelectCityDividerTpl target;

  @UiThread
  public SelectCityDividerTpl_ViewBinding(SelectCityDividerTpl target, View source) {
    this.target = target;

    // Throws naming the field if the ID is absent or not a TextView.
    target.text = Utils.findRequiredViewAsType(source, ViewIds.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityDividerTpl target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
