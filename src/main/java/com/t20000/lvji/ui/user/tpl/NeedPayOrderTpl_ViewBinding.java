/*
 * Binds a NeedPayOrderTpl to its item view. The constructor resolves every required id, assigns
 * the template's view fields and wires debounced listeners. Those listeners send payNow and
 * cancelOrder taps to onClick, and orderTitle and avatar taps to showScenic. References to the
 * four clickable views are kept so unbind can remove their listeners after nulling the template's
 * fields. The binding is single-use, and a second unbind throws.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class NeedPayOrderTpl_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null to detect a repeated call.
   */
  private NeedPayOrderTpl target;

  private View viewPayNow;

  private View viewCancelOrder;

  private View viewOrderTitle;

  private View viewAvatar;

  @UiThread
  public NeedPayOrderTpl_ViewBinding(final NeedPayOrderTpl target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one call; a missing id or wrong widget
    // type throws with the quoted field name.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.countDown, "field 'countDown'", TextView.class);
    // A clickable view is found once, then cast for the field, so the same lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.payNow, "field 'payNow' and method 'onClick'");
    target.payNow = Utils.castView(view, R.id.payNow, "field 'payNow'", TextView.class);
    viewPayNow = view;
    // payNow and cancelOrder share the template's onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelOrder, "field 'cancelOrder' and method 'onClick'");
    target.cancelOrder = Utils.castView(view, R.id.cancelOrder, "field 'cancelOrder'", TextView.class);
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderTitle, "field 'orderTitle' and method 'showScenic'");
    target.orderTitle = Utils.castView(view, R.id.orderTitle, "field 'orderTitle'", TextView.class);
    viewOrderTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showScenic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'showScenic'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showScenic(v);
      }
    });
    // priceSymbol is bound after the clickable views; render toggles its visibility between the
    // bean-count and cash price cases.
    target.priceSymbol = Utils.findRequiredViewAsType(source, R.id.priceSymbol, "field 'priceSymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedPayOrderTpl target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.count = null;
    target.totalPrice = null;
    target.countDown = null;
    target.payNow = null;
    target.cancelOrder = null;
    target.orderTitle = null;
    target.avatar = null;
    target.priceSymbol = null;

    // Each stored view drops its listener, breaking the reference from the view back to the
    // template.
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewOrderTitle.setOnClickListener(null);
    viewOrderTitle = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
  }
}
