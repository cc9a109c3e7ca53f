/*
 * Wires the divider row's text view into SelectCurrencyDividerTpl and clears it again on unbind.
 */
package com.t20000.lvji.currency.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SelectCurrencyDividerTpl_ViewBinding implements Unbinder {
  private SelectCurrencyDividerTpl target;

  @UiThread
  public SelectCurrencyDividerTpl_ViewBinding(SelectCurrencyDividerTpl target, View view) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not a
    // TextView.
    target.text = Utils.findRequiredViewAsType(view, R.ViewIds.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCurrencyDividerTpl target = this.target;
    // A second unbind fails fast instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
