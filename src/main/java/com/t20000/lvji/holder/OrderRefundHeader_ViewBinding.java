/*
 * Connects an OrderRefundHeader to its layout by filling its refundState and refundMoney fields
 * from the source view, and clears them again on unbind. No listeners are attached, so unbind only
 * has to null the fields.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class OrderRefundHeader_ViewBinding implements Unbinder {
  private OrderRefundHeader target;

  @UiThread
  public OrderRefundHeader_ViewBinding(OrderRefundHeader target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with the quoted field description.
    target.refundState = Utils.findRequiredViewAsType(source, R.ViewIds.refundState, "field 'refundState'", TextView.class);
    target.refundMoney = Utils.findRequiredViewAsType(source, R.ViewIds.refundMoney, "field 'refundMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundHeader target = this.target;
    // Once target is cleared, any further call throws instead of nulling fields on a header that
    // has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundState = null;
    target.refundMoney = null;
  }
}
