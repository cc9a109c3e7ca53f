/*
 * Binds SelectContactEmptyTpl's text field to the view with id text inside the source view, and
 * clears that field again on unbind.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SelectContactEmptyTpl_ViewBinding implements Unbinder {
  private SelectContactEmptyTpl target;

  @UiThread
  public SelectContactEmptyTpl_ViewBinding(SelectContactEmptyTpl target, View source) {
    this.target = target;

    // This throws if the view is missing or is not a TextView, so the empty-row layout must
    // contain this id.
    target.text = Utils.findRequiredViewAsType(source, R.ViewIds.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactEmptyTpl target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
