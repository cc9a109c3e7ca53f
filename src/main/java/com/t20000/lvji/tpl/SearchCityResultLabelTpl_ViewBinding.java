/*
 * Connects the single name text view of a SearchCityResultLabelTpl row and clears it again on
 * unbind.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SearchCityResultLabelTpl_ViewBinding implements Unbinder {
  private SearchCityResultLabelTpl target;

  @UiThread
  public SearchCityResultLabelTpl_ViewBinding(SearchCityResultLabelTpl target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityResultLabelTpl target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
