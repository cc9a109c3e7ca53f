/*
 * Butter Knife binder that fills MyCouponTpl's view fields from the inflated row and routes the
 * action view's clicks to MyCouponTpl.onClick through a debouncing listener. The action view is
 * also kept in a field of its own so unbind can detach that listener. unbind clears every bound
 * field and works only once.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MyCouponTpl_ViewBinding implements Unbinder {
  private MyCouponTpl target;

  private View action;

  @UiThread
  public MyCouponTpl_ViewBinding(final MyCouponTpl target, View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    // The action view is looked up as a plain View first because it serves both the field and the
    // click listener. The message names both uses, so a missing id reports either one.
    View view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", TextView.class);
    action = view;
    // The debouncing listener drops closely spaced repeat taps, so onClick is not run twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.priceSymbol = Utils.findRequiredViewAsType(source, R.id.priceSymbol, "field 'priceSymbol'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", TextView.class);
    target.gapOne = Utils.findRequiredView(source, R.id.gapOne, "field 'gapOne'");
    target.gapTwo = Utils.findRequiredView(source, R.id.gapTwo, "field 'gapTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponTpl target = this.target;
    // Makes unbind single-use: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.title = null;
    target.date = null;
    target.desc = null;
    target.contentLayout = null;
    target.action = null;
    target.priceSymbol = null;
    target.condition = null;
    target.gapOne = null;
    target.gapTwo = null;

    // Detaches the listener so the view no longer holds the anonymous class that references the
    // cleared target.
    action.setOnClickListener(null);
    action = null;
  }
}
