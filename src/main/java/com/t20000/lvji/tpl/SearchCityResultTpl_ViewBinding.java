/*
 * Looks up the name text view of a SearchCityResultTpl row and assigns it, then nulls it on unbind
 * so the row no longer references the view.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SearchCityResultTpl_ViewBinding implements Unbinder {
  private SearchCityResultTpl target;

  @UiThread
  public SearchCityResultTpl_ViewBinding(SearchCityResultTpl target, View source) {
    this.target = target;

    // Fails when the layout has no view with this id or when that view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityResultTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
