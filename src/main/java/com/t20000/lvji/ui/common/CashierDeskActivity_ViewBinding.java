/*
 * Binds CashierDeskActivity's annotated fields to views found by id under a root view, and sends
 * clicks on the two pay-channel rows, the pay button and the coupon row to the activity's single
 * onClick, which switches on the view id. The four clickable views are also kept here, so unbind
 * can detach their listeners after clearing the activity's fields. A binding serves one activity
 * and can be cleared only once.
 */
package com.t20000.lvji.ui.common;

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
import com.t20000.lvji.widget.TopBarView;

public class CashierDeskActivity_ViewBinding implements Unbinder {
  private CashierDeskActivity target;

  private View weixinPayView;
  private View aliPayView;
  private View payNowView;
  private View chooseCouponLayoutView;

  @UiThread
  public CashierDeskActivity_ViewBinding(CashierDeskActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierDeskActivity_ViewBinding(final CashierDeskActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.ViewIds.countDown, "field 'countDown'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.ViewIds.time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.ViewIds.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.weixinPay, "field 'weixinPay' and method 'onClick'");
    target.weixinPay = Utils.castView(view, R.ViewIds.weixinPay, "field 'weixinPay'", LinearLayout.class);
    // Kept so unbind can remove this listener later.
    weixinPayView = view;
    // DebouncingOnClickListener blocks further clicks on any listener of its kind until the main
    // thread re-enables them, so a fast double tap on payNow reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.aliPay, "field 'aliPay' and method 'onClick'");
    target.aliPay = Utils.castView(view, R.ViewIds.aliPay, "field 'aliPay'", LinearLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.payNow, "field 'payNow' and method 'onClick'");
    target.payNow = Utils.castView(view, R.ViewIds.payNow, "field 'payNow'", TextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.weixinPayCheck = Utils.findRequiredViewAsType(source, R.ViewIds.weixinPayCheck, "field 'weixinPayCheck'", ImageView.class);
    target.aliPayCheck = Utils.findRequiredViewAsType(source, R.ViewIds.aliPayCheck, "field 'aliPayCheck'", ImageView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.ViewIds.couponTip, "field 'couponTip'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.chooseCouponLayout, "field 'chooseCouponLayout' and method 'onClick'");
    target.chooseCouponLayout = Utils.castView(view, R.ViewIds.chooseCouponLayout, "field 'chooseCouponLayout'", LinearLayout.class);
    chooseCouponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.newPrice = Utils.findRequiredViewAsType(source, R.ViewIds.new_price, "field 'newPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierDeskActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.countDown = null;
    target.name = null;
    target.time = null;
    target.price = null;
    target.weixinPay = null;
    target.aliPay = null;
    target.payNow = null;
    target.weixinPayCheck = null;
    target.aliPayCheck = null;
    target.couponTip = null;
    target.chooseCouponLayout = null;
    target.newPrice = null;

    // Detaching the listeners stops these views from calling onClick on the released activity.
    weixinPayView.setOnClickListener(null);
    weixinPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
    chooseCouponLayoutView.setOnClickListener(null);
    chooseCouponLayoutView = null;
  }
}
