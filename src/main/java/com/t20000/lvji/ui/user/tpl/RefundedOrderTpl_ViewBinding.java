/*
 * Connects a RefundedOrderTpl to its row layout. The constructor finds all eight views by id,
 * stores them in the template's fields and attaches click listeners: the title and avatar call
 * showScenic, and reBuy and refundDetail call onClick. Each clickable view is also kept in a field
 * here, so unbind can remove its listener after the template's fields are nulled. unbind works
 * only once.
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

public class RefundedOrderTpl_ViewBinding implements Unbinder {
  private RefundedOrderTpl target;

  /**
   * These four references stay valid after unbind nulls the template's fields, so the listeners
   * can still be detached in the steps that follow.
   */
  private View orderTitleView;

  private View avatarView;

  private View reBuyView;

  private View refundDetailView;

  @UiThread
  public RefundedOrderTpl_ViewBinding(final RefundedOrderTpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing, and castView throws if the view is of the wrong type.
    view = Utils.findRequiredView(source, R.ViewIds.orderTitle, "field 'orderTitle' and method 'showScenic'");
    target.orderTitle = Utils.castView(view, R.ViewIds.orderTitle, "field 'orderTitle'", TextView.class);
    orderTitleView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat taps before they reach the
    // template.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showScenic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'showScenic'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showScenic(clicked);
      }
    });
    // Views that are only displayed and never clicked need no listener, so they are looked up and
    // cast in one step.
    target.description = Utils.findRequiredViewAsType(source, R.ViewIds.description, "field 'description'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.ViewIds.count, "field 'count'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.ViewIds.totalPrice, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.reBuy, "field 'reBuy' and method 'onClick'");
    target.reBuy = Utils.castView(view, R.ViewIds.reBuy, "field 'reBuy'", TextView.class);
    reBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.refundDetail, "field 'refundDetail' and method 'onClick'");
    target.refundDetail = Utils.castView(view, R.ViewIds.refundDetail, "field 'refundDetail'", TextView.class);
    refundDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.priceSymbol = Utils.findRequiredViewAsType(source, R.ViewIds.priceSymbol, "field 'priceSymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundedOrderTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call fail at the null check above.
    this.target = null;

    target.orderTitle = null;
    target.avatar = null;
    target.description = null;
    target.count = null;
    target.totalPrice = null;
    target.reBuy = null;
    target.refundDetail = null;
    target.priceSymbol = null;

    // Removing each listener drops the reference its anonymous class holds to the final target
    // parameter.
    orderTitleView.setOnClickListener(null);
    orderTitleView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    reBuyView.setOnClickListener(null);
    reBuyView = null;
    refundDetailView.setOnClickListener(null);
    refundDetailView = null;
  }
}
