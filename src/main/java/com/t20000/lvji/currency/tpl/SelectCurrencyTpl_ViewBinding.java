/*
 * Connects the six views of a currency row to SelectCurrencyTpl's fields when constructed, and
 * drops those references on unbind so the row no longer holds its views.
 */
package com.t20000.lvji.currency.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SelectCurrencyTpl_ViewBinding implements Unbinder {
  private SelectCurrencyTpl target;

  @UiThread
  public SelectCurrencyTpl_ViewBinding(SelectCurrencyTpl target, View view) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type. A layout edit that
    // renames or retypes one of these views therefore fails at bind time rather than on first
    // render.
    target.ivCurrencyIcon = Utils.findRequiredViewAsType(view, R.ViewIds.iv_currency_icon, "field 'ivCurrencyIcon'", ImageView.class);
    target.tvCurrencyName = Utils.findRequiredViewAsType(view, R.ViewIds.tv_currency_name, "field 'tvCurrencyName'", TextView.class);
    target.tvCurrencyCode = Utils.findRequiredViewAsType(view, R.ViewIds.tv_currency_code, "field 'tvCurrencyCode'", TextView.class);
    target.llCurrency = Utils.findRequiredViewAsType(view, R.ViewIds.ll_currency, "field 'llCurrency'", LinearLayout.class);
    target.tvCurrencyStatus = Utils.findRequiredViewAsType(view, R.ViewIds.tv_currency_status, "field 'tvCurrencyStatus'", TextView.class);
    target.ivCurrencyStatus = Utils.findRequiredViewAsType(view, R.ViewIds.iv_currency_status, "field 'ivCurrencyStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCurrencyTpl target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCurrencyIcon = null;
    target.tvCurrencyName = null;
    target.tvCurrencyCode = null;
    target.llCurrency = null;
    target.tvCurrencyStatus = null;
    target.ivCurrencyStatus = null;
  }
}
