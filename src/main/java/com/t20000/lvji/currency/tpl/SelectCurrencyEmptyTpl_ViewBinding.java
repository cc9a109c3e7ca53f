/*
 * Attaches the empty-result row's text view to SelectCurrencyEmptyTpl on construction and detaches
 * it on unbind.
 */
package com.t20000.lvji.currency.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SelectCurrencyEmptyTpl_ViewBinding implements Unbinder {
  private SelectCurrencyEmptyTpl target;

  @UiThread
  public SelectCurrencyEmptyTpl_ViewBinding(SelectCurrencyEmptyTpl target, View view) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view is not a TextView.
    target.text = Utils.findRequiredViewAsType(view, R.ViewIds.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCurrencyEmptyTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.text = null;
  }
}
