/*
 * Binds the annotated fields of CurrencyItemView to the views with matching resource IDs and sends
 * clicks on the currency and amount areas to its onClick. ButterKnife.bind in initView constructs
 * it, and unbind reverses every step.
 */
package com.t20000.lvji.currency.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CurrencyItemView_ViewBinding implements Unbinder {
  private CurrencyItemView target;

  private View llCurrencyView;
  private View llMoneyView;

  @UiThread
  public CurrencyItemView_ViewBinding(CurrencyItemView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CurrencyItemView_ViewBinding(final CurrencyItemView target, View source) {
    this.target = target;

    View view;
    // Each findRequired or castView call throws IllegalStateException naming the field when the ID
    // is missing or has the wrong type, so a layout without one of these views fails at bind time.
    target.ivCurrencyIcon = Utils.findRequiredViewAsType(source, R.id.iv_currency_icon, "field 'ivCurrencyIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_currency, "field 'llCurrency' and method 'onClick'");
    target.llCurrency = Utils.castView(view, R.id.ll_currency, "field 'llCurrency'", LinearLayout.class);
    // Kept so unbind can remove its click listener.
    llCurrencyView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // open the currency picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCurrencyExpression = Utils.findRequiredViewAsType(source, R.id.tv_currency_expression, "field 'tvCurrencyExpression'", TextView.class);
    target.tvCurrencyMoney = Utils.findRequiredViewAsType(source, R.id.tv_currency_money, "field 'tvCurrencyMoney'", TextView.class);
    target.tvCurrencyName = Utils.findRequiredViewAsType(source, R.id.tv_currency_name, "field 'tvCurrencyName'", TextView.class);
    target.tvCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_currency_code, "field 'tvCurrencyCode'", TextView.class);
    target.ivExpressionCursor = Utils.findRequiredViewAsType(source, R.id.iv_expression_cursor, "field 'ivExpressionCursor'", ImageView.class);
    target.ivMoneyCursor = Utils.findRequiredViewAsType(source, R.id.iv_money_cursor, "field 'ivMoneyCursor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onClick'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyItemView target = this.target;
    // A second unbind throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCurrencyIcon = null;
    target.llCurrency = null;
    target.tvCurrencyExpression = null;
    target.tvCurrencyMoney = null;
    target.tvCurrencyName = null;
    target.tvCurrencyCode = null;
    target.ivExpressionCursor = null;
    target.ivMoneyCursor = null;
    target.llMoney = null;

    // Clearing the listeners drops the anonymous listeners' reference to the target view.
    llCurrencyView.setOnClickListener(null);
    llCurrencyView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
  }
}
