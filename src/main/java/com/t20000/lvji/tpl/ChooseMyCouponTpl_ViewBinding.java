/*
 * Binds ChooseMyCouponTpl's view fields to the views in a coupon row's layout, and clears them in
 * unbind. Text and image fields go through a typed lookup that throws if the id is missing or the
 * class does not match.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ChooseMyCouponTpl_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws IllegalStateException.
   */
  private ChooseMyCouponTpl target;

  @UiThread
  public ChooseMyCouponTpl_ViewBinding(ChooseMyCouponTpl target, View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.ViewIds.price, "field 'price'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.ViewIds.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.ViewIds.date, "field 'date'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.ViewIds.desc, "field 'desc'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.ViewIds.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.priceSymbol = Utils.findRequiredViewAsType(source, R.ViewIds.priceSymbol, "field 'priceSymbol'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.ViewIds.condition, "field 'condition'", TextView.class);
    target.chooseSymbol = Utils.findRequiredViewAsType(source, R.ViewIds.chooseSymbol, "field 'chooseSymbol'", ImageView.class);
    // The gap fields are plain View, so an untyped lookup is used; it still throws if the id is
    // missing. render later casts their backgrounds to GradientDrawable.
    target.gapOne = Utils.findRequiredView(source, R.ViewIds.gapOne, "field 'gapOne'");
    target.gapTwo = Utils.findRequiredView(source, R.ViewIds.gapTwo, "field 'gapTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMyCouponTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.title = null;
    target.date = null;
    target.desc = null;
    target.contentLayout = null;
    target.priceSymbol = null;
    target.condition = null;
    target.chooseSymbol = null;
    target.gapOne = null;
    target.gapTwo = null;
  }
}
